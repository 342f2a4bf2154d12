package ph.lannovel;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

import ph.lannovel.connection.AccessAS;
import ph.lannovel.lang.MObject;

/**
 * Test support: signs on to the IBM i stand-in as its user profile for tries, runs set-up SQL on
 * the host database, and joins a business object to the sign-on as a screen would.
 */
public class StandIn {

    public static final String USER = "DEALER01";
    public static final String PASSWORD = "dealer01";

    public static Connection signOn() throws SQLException {
        if (!AccessAS.isSignedOn()) AccessAS.signOn(USER, PASSWORD);
        return AccessAS.getConnection();
    }

    /**The sign-on's connection, adding each statement made through it to opened.**/
    public static Connection watched(List<Statement> opened) throws SQLException {
        Connection connection = signOn();
        return (Connection) Proxy.newProxyInstance(StandIn.class.getClassLoader(), new Class<?>[] { Connection.class },
                (proxy, method, args) -> {
                    Object made = method.invoke(connection, args);
                    if (made instanceof Statement) opened.add((Statement) made);
                    return made;
                });
    }

    /**Runs each statement on the signed-on connection.**/
    public static void sql(String... statements) throws SQLException {
        try (Statement statement = signOn().createStatement()) {
            for (String sql : statements) statement.executeUpdate(sql);
        }
    }

    /**Hands the object the sign-on's connection and AS400.**/
    public static <T extends MObject> T joined(T object) throws SQLException {
        object.setConnection(signOn());
        object.setAS400System(AccessAS.getAS400());
        return object;
    }

    /**The first component under the container that is wanted, or null.**/
    public static Component find(Container container, Predicate<Component> wanted) {
        for (Component child : container.getComponents()) {
            if (wanted.test(child)) return child;
            Component found = child instanceof Container ? find((Container) child, wanted) : null;
            if (found != null) return found;
        }
        return null;
    }

    /**Waits, checking on the event thread, until the condition holds.**/
    public static void until(BooleanSupplier condition) throws Exception {
        AtomicBoolean met = new AtomicBoolean();
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            SwingUtilities.invokeAndWait(() -> met.set(condition.getAsBoolean()));
            if (met.get()) return;
        }
        fail("timed out");
    }
}
