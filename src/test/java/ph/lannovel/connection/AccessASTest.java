package ph.lannovel.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.sql.SQLException;

import org.junit.Test;

import ph.lannovel.StandIn;

public class AccessASTest {

    @Test
    public void signsOnTheUserProfileAndOff() throws Exception {
        AccessAS.signOff();
        AccessAS.signOn("dealer01", StandIn.PASSWORD);
        assertEquals("DEALER01", AccessAS.userid);
        assertFalse(AccessAS.getConnection().isClosed());
        AccessAS.signOff();
        assertNull(AccessAS.userid);
        assertFalse(AccessAS.isSignedOn());
    }

    @Test
    public void refusesAWrongOrEmptyPassword() {
        AccessAS.signOff();
        for (String password : new String[] { "wrong", "" }) {
            try {
                AccessAS.signOn(StandIn.USER, password);
                fail("signed on with " + password);
            } catch (SQLException expected) {
                assertFalse(AccessAS.isSignedOn());
            }
        }
    }
}
