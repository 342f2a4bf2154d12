package ph.lannovel.parts;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import ph.lannovel.StandIn;

/**
 * Test support: the rows a query finds on the host database, each as its trimmed columns joined
 * by "|", rows joined by ";".
 */
public class HostRows {

    public static String of(String sql) throws SQLException {
        StringBuilder rows = new StringBuilder();
        try (Statement statement = StandIn.signOn().createStatement(); ResultSet rs = statement.executeQuery(sql)) {
            while (rs.next()) {
                rows.append(rows.length() > 0 ? ";" : "");
                for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++)
                    rows.append(c > 1 ? "|" : "").append(String.valueOf(rs.getObject(c)).trim());
            }
        }
        return rows.toString();
    }
}
