/* Replacement servers: routes each request by host to the handler of its service. */
package servidor;

import servidor.Servidor.Conexao;
import servidor.Servidor.Pedido;
import servidor.Servidor.Resposta;

public final class Rotas {

    private final Sofascore sofascore;
    private final Backend backend;
    private final Noticias noticias;
    private final Cartola cartola;

    public Rotas(Dados dados) {
        sofascore = new Sofascore(dados);
        backend = new Backend(dados, sofascore);
        noticias = new Noticias(dados);
        cartola = new Cartola(dados);
    }

    public Resposta atende(Pedido p) throws Exception {
        switch (p.host()) {
            case "api.sofascore.com":
                return sofascore.atende(p);
            case "api.sofascore.app":
            case "www.sofascore.com":
                // Any path on these two hosts gets a generated disc image, whatever it names,
                // where the real hosts serve real images and pages.
                return Imagens.png(p.caminho());
            case "backend.example":
                return p.caminho().startsWith("/imagens/") ? Imagens.png(p.caminho()) : backend.atende(p);
            case "api.cartolafc.globo.com":
            case "login.globo.com":
                return p.caminho().endsWith(".png") ? Imagens.png(p.caminho()) : cartola.atende(p);
            case "mobilews.365scores.com":
            case "apimobile.footstats.net":
            case "www.futebolapp.com.br":
            case "esporte.uol.com.br":
                return p.caminho().endsWith(".png") ? Imagens.png(p.caminho()) : noticias.atende(p);
            default:
                return Resposta.naoAchou();
        }
    }

    public void abriu(Pedido p, Conexao c) {
        backend.abriu(p, c);
    }

    public void recebeu(Pedido p, Conexao c, String texto) {
        backend.recebeu(p, c, texto);
    }

    public void fechou(Pedido p, Conexao c) {
        backend.fechou(p, c);
    }
}
