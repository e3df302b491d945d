/*
 * Holds one query that returns the campeonato row with the highest id.
 */
package br.com.draledor.Model;

public class Sql {

    public static String sqlCampeonatos = "select * from campeonato order by id desc limit 1";

}
