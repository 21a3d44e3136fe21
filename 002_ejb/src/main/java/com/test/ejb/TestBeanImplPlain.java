/*
 * Stateless bean named Plain that runs the same query for all Person entities, but the container
 * injects its EntityManager straight from the TestJPA unit, with no CDI producer involved.
 */
package com.test.ejb;

import com.test.jpa.Person;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless(name = "Plain")
public class TestBeanImplPlain implements TestBean {
	@PersistenceContext(unitName = "TestJPA")
    private EntityManager personDAO;
	
	@Override
	public List<Person> getPeople() {
		return personDAO.createQuery("select p from Person p",Person.class).getResultList();
	}
}
