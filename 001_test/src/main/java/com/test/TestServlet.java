/*
 * Serves GET requests at /test. Without a "bean" parameter it prints links for the two bean
 * choices. With one, it lists the people returned by the chosen TestBean as an HTML ordered list,
 * or prints "Empty!".
 */
package com.test;

import com.test.ejb.TestBean;
import com.test.jpa.Person;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.ejb.EJB;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class TestServlet
 */
@WebServlet("/test")
public class TestServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	/**
	 * Both fields have the TestBean type, so beanName tells the container which implementation
	 * goes into each one.
	 */
	@EJB(beanName = "Plain")
	private TestBean plain;

	@EJB(beanName = "CDI")
	private TestBean cdi;

	/**
	 * @see HttpServlet#HttpServlet()
	 */
	public TestServlet() {
		super();
	}

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("text/html; charset=UTF-8");
		PrintWriter out = response.getWriter();
		String bean = request.getParameter("bean");

		if (bean == null) {
			out.printf("<a href=\"?bean=%1$s\">%1$s</a><br />%n", "plain");
			out.printf("<a href=\"?bean=%1$s\">%1$s</a><br />%n", "cdi");
		} else {
			try {
				// Any value other than "plain" (case ignored) uses the cdi bean, including "CDI"
				// or an unknown name.
				TestBean invoked =  bean.equalsIgnoreCase("plain") ? this.plain : this.cdi;
				
				List<Person> people = invoked.getPeople();
				if (people.size() != 0) {
					out.println("<ol>");

					for (Person p : people) {
						out.printf("<li> %s</li>", p);
					}

					out.println("</ol>");
				} else {
					out.println("Empty!");
				}

				out.println("<br /><br />");
				out.println("<a href=\".\">Back</a>");
			} catch (Exception exc) {
				// Any exception from the bean call or the output is wrapped, so the container
				// handles it as a servlet failure.
				throw new ServletException(exc);
			}
		}
	}
}
