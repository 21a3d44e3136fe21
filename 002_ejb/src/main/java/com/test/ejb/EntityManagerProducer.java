/*
 * Publishes the container-managed TestJPA persistence context as a CDI producer field, so injected
 * EntityManager points resolve to it.
 */
package com.test.ejb;

import javax.enterprise.inject.Produces;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public class EntityManagerProducer{

	@Produces
	@PersistenceContext(unitName = "TestJPA")
	EntityManager entityManager;
}
