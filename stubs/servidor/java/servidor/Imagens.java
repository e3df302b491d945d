/*
 * Replacement servers: crests, player photos, flags and championship logos. Each is a plain
 * generated PNG, a disc whose colour comes from the path, so different ids look different. Served
 * as application/octet-stream (the app reads some of them with URL.getContent()).
 */
package servidor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import servidor.Servidor.Resposta;

public final class Imagens {

    private Imagens() {
    }

    public static Resposta png(String caminho) throws IOException {
        BufferedImage imagem = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = imagem.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((caminho.hashCode() & 0xffff) / 65535f, 0.7f, 0.85f));
        g.fillOval(2, 2, 44, 44);
        g.dispose();
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        ImageIO.write(imagem, "png", saida);
        return new Resposta(200, "application/octet-stream", saida.toByteArray());
    }
}
