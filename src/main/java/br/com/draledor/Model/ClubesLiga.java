/*
 * Wraps the list of clubs under the field times, which Gson fills from a JSON array of the same
 * name.
 */
package br.com.draledor.Model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class ClubesLiga {

    @Expose
    private ArrayList<Clube> times;

    public ArrayList<Clube> getTimes() {
        return times;
    }

    public void setTimes(ArrayList<Clube> times) {
        this.times = times;
    }
}
