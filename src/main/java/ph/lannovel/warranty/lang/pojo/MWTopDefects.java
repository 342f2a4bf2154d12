/*
 * A JPA entity whose fields are filled from the columns WHDLCD, WHPOCD, WRDESC and COUNT. It has
 * only getters, so its values come only from what the persistence layer loads.
 */
package ph.lannovel.warranty.lang.pojo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A position code of a dealer with the number of its approved claims.
 */
@Entity
public class MWTopDefects {

    @Id
    @Column(name = "WHDLCD")
    private String dealerCode;
    @Column(name = "WHPOCD")
    private String positionCode;
    @Column(name = "WRDESC")
    private String positionDescription;
    /**
     * The count is held as text, so a caller must parse it before comparing or summing.
     */
    @Column(name = "COUNT")
    private String count;

    public MWTopDefects() {
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public String getPositionDescription() {
        return positionDescription;
    }

    public String getCount() {
        return count;
    }
}
