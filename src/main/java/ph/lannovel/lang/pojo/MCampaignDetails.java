/*
 * Maps one campaign row to a persistence entity. The campaign number is the primary key, and each
 * field is tied to a fixed column name, with plain getters and setters for every field.
 */
package ph.lannovel.lang.pojo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class MCampaignDetails implements Serializable {

    @Id
    @Column(name = "WXCMNO")
    private String campaignNumber;
    @Column(name = "WGRLDT")
    private String releaseDate;
    @Column(name = "WGDSC1")
    private String description1;
    @Column(name = "WGDSC2")
    private String description2;
    @Column(name = "WGDSC3")
    private String description3;
    

    /**
     * The no-argument constructor lets the persistence provider create the object before it fills
     * the fields from a row.
     */
    public MCampaignDetails(){}
    
    /**
     * Builds an instance with all five values; nothing is validated, and the release date and
     * descriptions stay as raw text.
     */
    public MCampaignDetails(String campaignNumber, String releaseDate, String description1, String description2, String description3) {
        this.campaignNumber = campaignNumber;
        this.releaseDate = releaseDate;
        this.description1 = description1;
        this.description2 = description2;
        this.description3 = description3;
    }

    public String getDescription3() {
        return description3;
    }

    public void setDescription3(String description3) {
        this.description3 = description3;
    }

    public String getCampaignNumber() {
        return campaignNumber;
    }

    /**
     * The campaign number is the entity's key, so changing it changes which row this object stands
     * for.
     */
    public void setCampaignNumber(String campaignNumber) {
        this.campaignNumber = campaignNumber;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getDescription1() {
        return description1;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public String getDescription2() {
        return description2;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }
    
    
}
