/*
 * Local EJB contract that returns every stored Person entity as a list.
 */
package com.test.ejb;

import com.test.jpa.Person;

import java.util.List;

import javax.ejb.Local;

@Local
public interface TestBean {

	public List<Person> getPeople();
}
