package ph.lannovel.warranty.lang.pojo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * One setting of the warranty program, a key and its value.
 */
@Entity
public class MWSettings {

    @Id
    @Column(name = "KEY")
    private String key;
    @Column(name = "VALUE")
    private String value;

    public MWSettings() {
    }

    public String getValue() {
        return value;
    }
}
