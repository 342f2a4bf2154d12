/*
 * Builds three map links for one coordinate pair: a static map image address, a web map address
 * and a directions address. Every setter and zoom step rebuilds all three through doInfo, so the
 * getters return null until one of them has run.
 */
package ph.lannovel.lang.pojo;

public class MMapLocation {

    public static final String ROADMAP = "roadmap";
    public static final String SATELLITE = "satellite";
    public static final String HYBRID = "hybrid";
    public static final String TERRAIN = "terrain";
    String longitude;
    String latitude;

    public void setLonghitudeLatitude(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        doInfo();
    }

    public void setTerrain(String terrain) {
        this.terrain = terrain;
        doInfo();
    }

    private void doInfo() {
        // The image address uses the current zoom, a 600 by 300 size, the map type and a green
        // marker at the point.
        picURL = "http://maps.googleapis.com/maps/api/staticmap?center=" + longitude + "," + latitude + "&zoom=" + zoom + "&size=" + width + "x" + height + "&maptype="
                + terrain + "&sensor=false&markers=color:green%7Clabel:Here%7C" + longitude + "," + latitude;

        webURL = "https://maps.google.com/maps?q="+longitude+","+latitude+"&z=19";

        // Directions start from a fixed point written into the text; only the destination follows
        // the stored pair.
        navURL = "http://maps.google.com/maps?saddr=10.123456,120.12345&daddr="+longitude+","+latitude+"";

    }
    int zoom = 12;
    private String picURL;
    private String navURL;
    private String webURL;
    String terrain = "roadmap";
    int height = 300;
    int width = 600;

    public void zoomUp() {
        // Zoom has no bounds here: from the default 12, zoomUp gives 13 and zoomDown gives 11, and
        // the links are rebuilt at once.
        zoom++;
        doInfo();
    }

    public void zoomDown() {
        zoom--;
        doInfo();
    }

    public String getPicURL() {
        return picURL;
    }

    public String getNavURL() {
        return navURL;
    }

    public String getWebURL() {
        return webURL;
    }
}
