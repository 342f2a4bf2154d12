package ph.lannovel.persistence;

import java.sql.Connection;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.Environment;
import org.hibernate.engine.jdbc.connections.spi.ConnectionProvider;

import ph.lannovel.connection.AccessAS;

/**
 * Builds the Hibernate session factory from hibernate.cfg.xml on the connection of the signed-on
 * user (AccessAS), which the sessions borrow and never close.
 */
public class HibernateUtil {

	private static SessionFactory sessionFactory;

	public static synchronized SessionFactory getSessionFactory() {
		if (sessionFactory == null) {
			Configuration configuration = new Configuration().configure();
			configuration.getProperties().put(Environment.CONNECTION_PROVIDER, new SignedOnConnection());
			sessionFactory = configuration.buildSessionFactory();
		}
		return sessionFactory;
	}

	/**Hands out AccessAS's connection.**/
	static class SignedOnConnection implements ConnectionProvider {

		public Connection getConnection() {
			return AccessAS.getConnection();
		}

		public void closeConnection(Connection connection) {
		}

		public boolean supportsAggressiveRelease() {
			return false;
		}

		public boolean isUnwrappableAs(Class unwrapType) {
			return false;
		}

		public <T> T unwrap(Class<T> unwrapType) {
			return null;
		}
	}
}
