/*
 * Wraps a list of Classificacao entries in the Gson-exposed groups field; the setter stores the
 * given list reference and the getter returns that same reference, or null if it was never set.
 */
package br.com.draledor.Model;

import java.util.ArrayList;

public class GrupoCopaDoMundo {

    @com.google.gson.annotations.Expose
    private ArrayList<Classificacao> groups;

    public ArrayList<Classificacao> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<Classificacao> groups) {
        this.groups = groups;
    }


}
