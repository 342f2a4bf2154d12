package ph.lannovel.lang.pojo;

/**
 * A part number with its description.
 */
public class MParts {

    private String partNumber;
    private String description;

    public MParts(String partNumber, String description) {
        this.partNumber = partNumber;
        this.description = description;
    }
}
