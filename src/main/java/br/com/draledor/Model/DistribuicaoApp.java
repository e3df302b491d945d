/*
 * Declares thirteen constants with no fields or methods. Ordinals follow declaration order.
 */
package br.com.draledor.Model;

public enum DistribuicaoApp {
    FULL,
    COPAMUNDO,
    ESTADUAIS,
    FUTSALBRASIL,
    CHILE,
    CHAVEIRO,
    ARGENTINA,
    COLOMBIA,
    PERU,
    PARAGUAI,
    RUSSIA2018,
    ESPANHA,
    COPAAMERICA
}
