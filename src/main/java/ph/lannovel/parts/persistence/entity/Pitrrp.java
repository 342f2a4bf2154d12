/*
 * Maps one PITRRP row, a receiving report keyed by the int report number pvrpno, and Hibernate
 * reads and writes it through the annotated getters. The named queries select all rows, rows by
 * reference, by supplier and invoice, or by report number, and three of them also require status
 * 'C'. The two constructors that take supplier and invoice fill the audit fields themselves. They
 * set the current instant in the date, time and last-change columns, version 0 and the logged-in
 * user id.
 */
package ph.lannovel.parts.persistence.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

import ph.lannovel.connection.AccessAS;

@NamedQueries({
    @NamedQuery(name = "getReport", query = "from Pitrrp s where s.pvrrno = :pvrrno")
    ,
    @NamedQuery(name = "getAll", query = "from Pitrrp s")
    ,
    @NamedQuery(name = "getViaKey", query = "from Pitrrp s where s.pvsuno = :pvsuno and s.pvivno = :pvivno and s.pvitst='C'")
    ,
    @NamedQuery(name = "getViaSupllier", query = "from Pitrrp s where s.pvrpno = :pvrpno  and s.pvitst='C'")
    ,
    @NamedQuery(name = "getViaKeyRec", query = "from Pitrrp s where s.pvsuno = :pvsuno and s.pvivno = :pvivno and s.pvrpno=:pvrpno and s.pvitst='C'")
})
@Entity
@Table(name = "PITRRP", schema = "MVXBINT", catalog = "MMPCPROD")
public class Pitrrp implements Serializable {

    // No generated-value mapping exists, so the key must be set before save.
    private int pvrpno;
    private Character pvitst;
    private String pvsuno;
    private String pvivno;
    private String pvrrno;
    private String pvrcre;
    // pvtrdt and pvtrtm take the same instant in the constructors; the DATE and TIME mappings keep
    // the date part in one and the time of day in the other.
    private Date pvtrdt;
    private Date pvtrtm;
    private Date pvlmdt;
    private int pvchno;
    private String pvusid;
    private String pvtrid;

    public Pitrrp() {
    }

    // Sets only the key and type; status, supplier, dates and user stay null, and pvchno stays 0.
    public Pitrrp(int pvrpno, String pvtrid) {
        this.pvrpno = pvrpno;
        this.pvtrid = pvtrid;
    }

    public Pitrrp(int pvrpno, Character pvitst, String pvsuno, String pvivno, String pvrrno, String pvrcre, Date pvtrdt, Date pvtrtm, Date pvlmdt, int pvchno, String pvusid, String pvtrid) {
        this.pvrpno = pvrpno;
        this.pvitst = pvitst;
        this.pvsuno = pvsuno;
        this.pvivno = pvivno;
        this.pvrrno = pvrrno;
        this.pvrcre = pvrcre;
        this.pvtrdt = pvtrdt;
        this.pvtrtm = pvtrtm;
        this.pvlmdt = pvlmdt;
        this.pvchno = pvchno;
        this.pvusid = pvusid;
        this.pvtrid = pvtrid;
    }

    // Leaves pvrpno at 0, so the key has to be set afterwards with setPvrpno.
    public Pitrrp(Character pvitst, String pvsuno, String pvivno, String pvrrno, String pvrcre, String pvtrid) {
        this.pvitst = pvitst;
        this.pvsuno = pvsuno;
        this.pvivno = pvivno;
        this.pvrrno = pvrrno;
        this.pvrcre = pvrcre;
        this.pvtrdt = new Date();
        this.pvtrtm = new Date();
        this.pvlmdt = new Date();
        this.pvchno = 0;
        // Needs AccessAS.userid to be non-null here; the value is stored upper-cased, so "abc"
        // becomes "ABC".
        this.pvusid = AccessAS.userid.toUpperCase();
        this.pvtrid = pvtrid;
    }

    // Like the previous constructor but also sets the key; MPitrrp's inserts use this one.
    public Pitrrp(int pvrpno, Character pvitst, String pvsuno, String pvivno,
            String pvrrno, String pvrcre, String pvtrid) {
        this.pvrpno = pvrpno;
        this.pvitst = pvitst;
        this.pvsuno = pvsuno;
        this.pvivno = pvivno;
        this.pvrrno = pvrrno;
        this.pvrcre = pvrcre;
        this.pvtrdt = new Date();
        this.pvtrtm = new Date();
        this.pvlmdt = new Date();
        this.pvchno = 0;
        this.pvusid = AccessAS.userid.toUpperCase();
        this.pvtrid = pvtrid;
    }

    @Id
    @Column(name = "PVRPNO", unique = true, nullable = false, precision = 6, scale = 0)
    public int getPvrpno() {
        return this.pvrpno;
    }

    public void setPvrpno(int pvrpno) {
        this.pvrpno = pvrpno;
    }

    @Column(name = "PVITST", length = 1)
    public Character getPvitst() {
        return this.pvitst;
    }

    public void setPvitst(Character pvitst) {
        this.pvitst = pvitst;
    }

    @Column(name = "PVSUNO", length = 10)
    public String getPvsuno() {
        return this.pvsuno;
    }

    public void setPvsuno(String pvsuno) {
        this.pvsuno = pvsuno;
    }

    @Column(name = "PVIVNO", length = 15)
    public String getPvivno() {
        return this.pvivno;
    }

    public void setPvivno(String pvivno) {
        this.pvivno = pvivno;
    }

    // Declared unique, so a reference maps to at most one row, and getReport reads its first
    // result.
    @Column(name = "PVRRNO", length = 15, unique = true)
    public String getPvrrno() {
        return this.pvrrno;
    }

    public void setPvrrno(String pvrrno) {
        this.pvrrno = pvrrno;
    }

    @Column(name = "PVRCRE", length = 50)
    public String getPvrcre() {
        return this.pvrcre;
    }

    public void setPvrcre(String pvrcre) {
        this.pvrcre = pvrcre;
    }

    @Temporal(TemporalType.DATE)
    @Column(name = "PVTRDT", length = 10)
    public Date getPvtrdt() {
        return this.pvtrdt;
    }

    public void setPvtrdt(Date pvtrdt) {
        this.pvtrdt = pvtrdt;
    }

    @Temporal(TemporalType.TIME)
    @Column(name = "PVTRTM", length = 8)
    public Date getPvtrtm() {
        return this.pvtrtm;
    }

    public void setPvtrtm(Date pvtrtm) {
        this.pvtrtm = pvtrtm;
    }

    @Temporal(TemporalType.DATE)
    @Column(name = "PVLMDT", length = 10)
    public Date getPvlmdt() {
        return this.pvlmdt;
    }

    public void setPvlmdt(Date pvlmdt) {
        this.pvlmdt = pvlmdt;
    }

    // Hibernate raises this counter on each update and checks it, so committing a stale copy
    // fails.
    @Version
    @Column(name = "PVCHNO", precision = 2, scale = 0)
    public int getPvchno() {
        return this.pvchno;
    }

    public void setPvchno(int pvchno) {
        this.pvchno = pvchno;
    }

    @Column(name = "PVUSID", length = 10)
    public String getPvusid() {
        return this.pvusid;
    }

    public void setPvusid(String pvusid) {
        this.pvusid = pvusid;
    }

    // Not nullable, so the type must be set before save, in at most three characters.
    @Column(name = "PVTRID", nullable = false, length = 3)
    public String getPvtrid() {
        return this.pvtrid;
    }

    public void setPvtrid(String pvtrid) {
        this.pvtrid = pvtrid;
    }

}
