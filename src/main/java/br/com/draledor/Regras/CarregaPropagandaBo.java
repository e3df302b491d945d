/*
 * Provides one eagerly created shared instance through getInstance; it holds no state or
 * behaviour.
 */
package br.com.draledor.Regras;

public class CarregaPropagandaBo {

    private CarregaPropagandaBo() {
    }

    private static final CarregaPropagandaBo ourInstance = new CarregaPropagandaBo();

    public static CarregaPropagandaBo getInstance() {
        return ourInstance;
    }


}
