/*
 * Binds a RecyclerView of video news items. Each holder shows the item's title with line breaks
 * flattened, its date and source, and two buttons whose click listeners capture that item. One
 * button builds an activity launch carrying the video id, which FuncoesBo extracts from the item's
 * video URL. The other opens that URL with ACTION_VIEW and logs any launch failure through
 * LogAppDao.
 */
package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.draledor.Model.Noticia;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class YouTubePlayerAdapter extends RecyclerView.Adapter<YouTubePlayerAdapter.YouTubePlayerViewHolder> {

    private ArrayList<Noticia> noticias;
    private Fragment fragment;
    private int playerType;
    private ImageLoader imageLoader;

    private Context context;

    public YouTubePlayerAdapter(Context context, ArrayList<Noticia> noticias, Fragment fragment, int playerType, ImageLoader imageLoader) {
        this.noticias = noticias;
        this.fragment = fragment;
        this.playerType = playerType;
        this.imageLoader = imageLoader;
        // A null context falls back to MainActivity's; this context is the one the click listeners
        // use to start activities.
        this.context = context == null ? MainActivity.getContext() : context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing.
        if (noticias != null) {
            return noticias.size();
        }
        return 0;
    }

    @Override
    public YouTubePlayerAdapter.YouTubePlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the parent's layout params and
        // leaves adding the view to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.youtube_player, parent, false);
        return new YouTubePlayerAdapter.YouTubePlayerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final YouTubePlayerViewHolder holder, final int position) {
        final Noticia noticia = noticias.get(position);
        // Each carriage return or newline becomes two spaces, so "Gol\nde placa" is shown as "Gol
        // de placa".
        holder.txtTitulo.setText(noticia.getTitulo().replaceAll("[\\r\\n]", "  "));
        holder.txtDataNoticia.setText(noticia.getData());
        // An empty source hides the label; getFonte has to return non-null here, since isEmpty is
        // called on it directly.
        if (noticia.getFonte().isEmpty()) {
            holder.txtFonteNoticia.setVisibility(View.GONE);
        } else {
            holder.txtFonteNoticia.setText(noticia.getFonte());
        }
        // Every bind sets new listeners that capture this position's Noticia, replacing any left
        // on the holder by an earlier bind.
        holder.btTelaCheia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                intent.putExtra("apiKey", "YOUR_YOUTUBE_API_KEY");
                intent.putExtra("videoId", FuncoesBo.getInstance().getIdVideoYoutube(noticia.getUrlVideo()));
                context.startActivity(intent);
            }
        });
        holder.btAssistirNoYouTube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW on the video URL lets the system choose the app. A launch failure is
                // printed and logged instead of escaping the click handler.
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(noticia.getUrlVideo()));
                try {
                    context.startActivity(myIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogAppDao.getInstance().regitraLogErroApp(e, context);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int posicao) {
        // The position is returned as the view type, so each position has its own type and pooled
        // holders are not shared between positions.
        return posicao;
    }

    /**
     * Looks up the five views once when the holder is created, so onBindViewHolder only sets their
     * values.
     */
    static class YouTubePlayerViewHolder extends RecyclerView.ViewHolder {

        TextView txtTitulo;
        TextView txtDataNoticia;
        TextView txtFonteNoticia;
        ImageButton btTelaCheia;
        ImageButton btAssistirNoYouTube;

        YouTubePlayerViewHolder(View view) {
            super(view);
            txtTitulo = view.findViewById(R.id.txtTitulo);
            txtDataNoticia = view.findViewById(R.id.txtDataNoticia);
            txtFonteNoticia = view.findViewById(R.id.txtFonte);
            btTelaCheia = view.findViewById(R.id.btTelaCheia);
            btAssistirNoYouTube = view.findViewById(R.id.btAssistirNoYouTube);
        }

    }

}
