/*
 * Pairs a string with a list of Destaque objects. The constructor and setters store the given
 * references, and the getters return them unchanged, so outside edits to the list show here.
 */
package br.com.draledor.Model;

import java.util.ArrayList;

public class DestaqueCache {

    private String destaque;
    private ArrayList<Destaque> destaques;

    public DestaqueCache(String destaque, ArrayList<Destaque> destaques) {
        this.destaque = destaque;
        this.destaques = destaques;
    }

    public String getDestaque() {
        return destaque;
    }

    public void setDestaque(String destaque) {
        this.destaque = destaque;
    }

    public ArrayList<Destaque> getDestaques() {
        return destaques;
    }

    public void setDestaques(ArrayList<Destaque> destaques) {
        this.destaques = destaques;
    }

}
