/*
 * Stateless bean named CDI that loads all Person entities through an EntityManager received by CDI
 * injection, which the producer field in EntityManagerProducer supplies.
 */
package com.test.ejb;

import com.test.jpa.Person;

import java.util.List;

import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;

@Stateless(name = "CDI")
public class TestBeanImplCDI implements TestBean {
	@Inject
    private EntityManager personDAO;
	
	@Override
	public List<Person> getPeople() {
		return personDAO.createQuery("select p from Person p",Person.class).getResultList();
	}
}
