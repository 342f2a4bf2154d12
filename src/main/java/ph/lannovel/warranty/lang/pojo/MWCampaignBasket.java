/*
 * Holds one campaign's header as seven strings that only the constructor sets and the getters read
 * back. There are no setters, so a changed value needs a new object. The dates stay text as given,
 * with no parsing or format check.
 */
package ph.lannovel.warranty.lang.pojo;

/**
 * The header of a campaign: its number, release date, three description lines and its period.
 */
public class MWCampaignBasket {

    private String campaignNumber;
    private String releaseDate;
    private String desc1;
    private String desc2;
    private String desc3;
    private String startDate;
    private String endDate;

    /**
     * Takes the values in the same order as the fields and keeps any null as it is.
     */
    public MWCampaignBasket(String campaignNumber, String releaseDate, String desc1, String desc2, String desc3, String startDate, String endDate) {
        this.campaignNumber = campaignNumber;
        this.releaseDate = releaseDate;
        this.desc1 = desc1;
        this.desc2 = desc2;
        this.desc3 = desc3;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getCampaignNumber() {
        return campaignNumber;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public String getDesc3() {
        return desc3;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
