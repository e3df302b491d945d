/*
 * Holds a single eagerly created instance reachable through getInstance and has no other members.
 */
package br.com.draledor.Regras;

public class HelpersBo {
    private static HelpersBo ourInstance = new HelpersBo();

    public static HelpersBo getInstance() {
        return ourInstance;
    }

    private HelpersBo() {
    }
}
