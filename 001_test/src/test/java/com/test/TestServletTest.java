/*
 * Starts one embedded TomEE on a random port, with a DataSource pointing at an in-memory HSQLDB,
 * and deploys the classpath as the /test web app. The tests then request pages over HTTP while
 * changing the person table directly through JDBC. All tests share this container and database.
 */
package com.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Scanner;

import org.apache.tomee.embedded.Configuration;
import org.apache.tomee.embedded.Container;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestServletTest {
	private static final String DB = "jdbc:hsqldb:mem:people";

	private static Container container;

	@BeforeClass
	public static void start() {
		// The "db" resource uses the same JDBC URL that sql() opens, so rows written by the tests
		// are what the web app reads.
		container = new Container(new Configuration().randomHttpPort()
				.property("db", "new://Resource?type=DataSource")
				.property("db.JdbcUrl", DB))
				.deployClasspathAsWebApp("/test", new File("src/main/webapp"));
	}

	@AfterClass
	public static void stop() {
		container.close();
	}

	@Test
	public void writesLinksWithoutBean() throws Exception {
		String page = read("");
		assertTrue(page, page.contains("<a href=\"?bean=plain\">plain</a>"));
		assertTrue(page, page.contains("<a href=\"?bean=cdi\">cdi</a>"));
	}

	@Test
	public void plainListsPeopleOrEmpty() throws Exception {
		sql("delete from person");
		assertTrue(read("test?bean=PLAIN").contains("Empty!"));
		sql("insert into person (id, name) values (?, ?)", 1, "Ann");
		assertTrue(read("test?bean=PLAIN").contains("<li> Ann</li>"));
	}

	@Test
	public void cdiListsPeople() throws Exception {
		sql("insert into person (id, name) values (?, ?)", 2, "Bob");
		assertTrue(read("test?bean=cdi").contains("<li> Bob</li>"));
	}

	@Test
	public void failureReachesContainer() throws Exception {
		// Renaming the table makes the page's query fail, and the finally block restores it so
		// other tests sharing the database still find person.
		sql("alter table person rename to gone");
		try {
			assertEquals(500, open("test?bean=cdi").getResponseCode());
		} finally {
			sql("alter table gone rename to person");
		}
	}

	private static HttpURLConnection open(String path) throws IOException {
		// The port is read back from the configuration because randomHttpPort picks it at startup.
		int port = container.getConfiguration().getHttpPort();
		return (HttpURLConnection) new URL("http://localhost:" + port + "/test/" + path).openConnection();
	}

	private static String read(String path) throws IOException {
		try (Scanner in = new Scanner(open(path).getInputStream(), "UTF-8")) {
			// The "\\A" delimiter matches only at input start, so next() returns the whole body as
			// one token.
			return in.useDelimiter("\\A").next();
		}
	}

	private static void sql(String sql, Object... values) throws Exception {
		try (Connection c = DriverManager.getConnection(DB, "sa", "");
				PreparedStatement s = c.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				// JDBC parameter indexes start at 1.
				s.setObject(i + 1, values[i]);
			}
			s.executeUpdate();
		}
	}
}
