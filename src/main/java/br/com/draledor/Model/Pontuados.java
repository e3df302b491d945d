/*
 * Empty class that declares no fields or methods, so its instances carry no data.
 */
package br.com.draledor.Model;

public class Pontuados {
}
