/*
 * Holds a term and its definition; a list row shows both as "term: definition", for example
 * "caries: decay".
 */
package com.mivavik.dentistpg.data.db.model.questions;

import java.io.Serializable;

/** One row of the local database's Terminology data. */
public class Terminology implements Serializable {
    public final String term, definition;

    public Terminology(String term, String definition) {
        this.term = term;
        this.definition = definition;
    }

    @Override
    public String toString() {
        return term + ": " + definition;
    }
}
