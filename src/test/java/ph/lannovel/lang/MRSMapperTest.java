/*
 * Checks that MRSMapper builds one object per result row. It matches each @Column name to a column
 * label regardless of case and converts the value to the field's type. The rows come from an
 * in-memory Derby table. Row's fields cover an annotation in lower case, a character column read
 * into an int, a decimal, a one-character column, an annotated name with no matching column and an
 * unannotated field.
 */
package ph.lannovel.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;

import javax.persistence.Column;

import org.junit.Test;

public class MRSMapperTest {

    public static class Row {
        @Column(name = "NAME") String name;
        /**
         * Lower-case annotation against column QTY, a char(3) holding '12', read into an int.
         */
        @Column(name = "qty") int qty;
        @Column(name = "AMOUNT") BigDecimal amount;
        @Column(name = "FLAG") Character flag;
        /**
         * No MISSING column exists, so the field stays null.
         */
        @Column(name = "MISSING") String missing;
        /**
         * Not annotated, so it is never set.
         */
        String plain;
    }

    private static ResultSet query(String where) throws Exception {
        // The named in-memory database lasts for the JVM's lifetime, so the table check lets the
        // second call skip creation and both tests see the same two rows.
        Connection connection = DriverManager.getConnection("jdbc:derby:memory:mapper;create=true");
        if (!connection.getMetaData().getTables(null, null, "ITEMS", null).next()) {
            connection.createStatement().executeUpdate("create table items (name varchar(5), QTY char(3), amount decimal(5,2), flag char(1), other varchar(5))");
            connection.createStatement().executeUpdate("insert into items values ('A', '12', 3.50, 'Y', 'x'), ('B', '7', 1, 'N', 'y')");
        }
        // Sorted by name, so row 0 is A and row 1 is B.
        return connection.createStatement().executeQuery("select * from items " + where + " order by name");
    }

    @Test
    public void mapsColumnsToFieldsByLabelIgnoringCaseAndConvertsTypes() throws Exception {
        List<Row> rows = new MRSMapper<Row>().mapRersultSetToObject(query(""), Row.class);
        assertEquals(2, rows.size());
        assertEquals("A", rows.get(0).name);
        assertEquals(12, rows.get(0).qty);
        assertEquals(0, new BigDecimal("3.50").compareTo(rows.get(0).amount));
        // Row 1 is B, whose flag is 'N'.
        assertEquals(Character.valueOf('N'), rows.get(1).flag);
        assertNull(rows.get(0).missing);
        assertNull(rows.get(0).plain);
    }

    @Test
    public void emptyResultGivesEmptyList() throws Exception {
        // A query with no rows gives an empty list, not null.
        assertTrue(new MRSMapper<Row>().mapRersultSetToObject(query("where 1=0"), Row.class).isEmpty());
    }
}
