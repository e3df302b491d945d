/*
 * Subclasses androidx FileProvider without adding or overriding anything, so it behaves exactly
 * like FileProvider under its own class name.
 */
package br.com.draledor.Model;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
