/*
 * Maps one credit-line row to a JPA entity keyed by POINV, with balance, status, outsinvo, credit
 * limit, name and payer carried as text. It has outsinvo, creditlimit and name properties like
 * MPCLInformation, but reads them from the columns OKTOIN, OKCRL3 and OKCUNM. Accessors store and
 * return values unchanged.
 */
package ph.lannovel.parts.pojo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class MPCreditLines implements Serializable {

    /**
     * POINV is the only identity, so rows that share a value collapse to one entity within a
     * persistence context.
     */
    @Id
    @Column(name = "POINV")
    private String poinvoice;
    /**
     * Balance is text, so any arithmetic on it needs parsing by the caller.
     */
    @Column(name = "BAL")
    private String balance;
    /**
     * Status is stored as read, and nothing here limits its values.
     */
    @Column(name = "OKSTAT")
    private String status;
    @Column(name = "OKTOIN")
    private String outsinvo;
    @Column(name = "OKCRL3")
    private String creditlimit;
    @Column(name = "OKCUNM")
    private String name;
    @Column(name = "OKPYNO")
    private String payer;

    public MPCreditLines() {
    }

    /**
     * Takes seven String arguments in field order. Nothing is checked, and swapped arguments still
     * compile.
     */
    public MPCreditLines(String poinvoice, String balance, String status,
            String outsinvo, String creditlimit, String name, String payer) {
        this.poinvoice = poinvoice;
        this.balance = balance;
        this.status = status;
        this.outsinvo = outsinvo;
        this.creditlimit = creditlimit;
        this.name = name;
        this.payer = payer;
    }

    public String getPoinvoice() {
        return poinvoice;
    }

    public void setPoinvoice(String poinvoice) {
        this.poinvoice = poinvoice;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOutsinvo() {
        return outsinvo;
    }

    public void setOutsinvo(String outsinvo) {
        this.outsinvo = outsinvo;
    }

    public String getCreditlimit() {
        return creditlimit;
    }

    public void setCreditlimit(String creditlimit) {
        this.creditlimit = creditlimit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    
}
