/*
 * Maps one row of customer tax and credit data to a JPA entity keyed by tin, with vatreg, terms,
 * vatcode, charge, lastinvoice, outsinvo, creditlimit, name and branch alongside. Each field is a
 * String mapped to a column of the same name, with NAME and BRANCH written in upper case. Each
 * accessor passes its value through unchanged, so parsing amounts or codes is left to callers.
 */
package ph.lannovel.parts.pojo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class MPCLInformation implements Serializable {

    /**
     * tin alone is the identity, so within one persistence context two rows with the same tin
     * resolve to a single entity instance.
     */
    @Id
    @Column(name = "tin")
    private String tin;
    @Column(name = "vatreg")
    private String vatreg;
    @Column(name = "terms")
    private String terms;
    @Column(name = "vatcode")
    private String vatcode;
    @Column(name = "charge")
    private String charge;
    @Column(name = "lastinvoice")
    private String lastinvoice;
    @Column(name = "outsinvo")
    private String outsinvo;
    /**
     * Credit limit stays text, so comparing it with outsinvo or charge needs parsing by the
     * caller.
     */
    @Column(name = "creditlimit")
    private String creditlimit;
    @Column(name = "NAME")
    private String name;
    @Column(name = "BRANCH")
    private String branch;

    /**
     * JPA creates the entity through this constructor before it sets the annotated fields.
     */
    public MPCLInformation() {
    }

    /**
     * Takes ten String arguments in field order, with branch last. A swapped pair still compiles,
     * so callers must keep this order exactly.
     */
    public MPCLInformation(String tin, String vatreg, String terms, String vatcode, String charge, String lastinvoice, String outsinvo, String creditlimit, String name, String branch) {
        this.tin = tin;
        this.vatreg = vatreg;
        this.terms = terms;
        this.vatcode = vatcode;
        this.charge = charge;
        this.lastinvoice = lastinvoice;
        this.outsinvo = outsinvo;
        this.creditlimit = creditlimit;
        this.name = name;
        this.branch = branch;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getTin() {
        return tin;
    }

    public void setTin(String tin) {
        this.tin = tin;
    }

    public String getVatreg() {
        return vatreg;
    }

    public void setVatreg(String vatreg) {
        this.vatreg = vatreg;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getVatcode() {
        return vatcode;
    }

    public void setVatcode(String vatcode) {
        this.vatcode = vatcode;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getLastinvoice() {
        return lastinvoice;
    }

    public void setLastinvoice(String lastinvoice) {
        this.lastinvoice = lastinvoice;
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
}
