/*
 * JPA entity keyed by id, whose toString returns only the name.
 */
package com.test.jpa;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Person {
	@Id
	private long id;

	private String name;

	@Override
	public String toString() {
		return name;
	}
}
