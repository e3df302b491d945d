/*
 * Lists news items as expandable groups. Each group row shows the title, publication date, source
 * and a remotely loaded image. Its single child row shows the article body as plain text, with a
 * button that opens the item's URL in another app. Body texts are stored in a map keyed by the
 * news item, so an item missing from the map has no child row. Rows are reused by the list view
 * and refilled on each bind.
 */
package br.com.draledor.Adapters.ExpandableListView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import br.com.draledor.Model.Noticia;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.bluejamesbond.text.DocumentView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class AdapterExpandableNoticiaTag extends BaseExpandableListAdapter {

    private Context context;
    private List<Noticia> lstGrupos;
    private HashMap<Noticia, String> lstItensGrupos;
    private ImageLoader imageLoader;

    public AdapterExpandableNoticiaTag(Context context, List<Noticia> lstGrupos, HashMap<Noticia, String> lstItensGrupos){
        // A null context falls back to the one from MainActivity, because inflating rows and
        // starting activities below both need one.
        this.context = context == null ? MainActivity.getContext() : context;
        this.lstGrupos = lstGrupos;
        this.lstItensGrupos = lstItensGrupos;

        // A shared image loader from FuncoesBo that each group row uses to fetch the news image by
        // URL.
        imageLoader = FuncoesBo.imageDownloadPadrao();
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as empty, so the list shows no rows instead of failing.
        return (lstGrupos != null) ? this.lstGrupos.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if(this.lstItensGrupos.get(this.getGroup(groupPosition)) == null){
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.lstGrupos.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return lstItensGrupos.get(this.getGroup(groupPosition));
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(convertView == null){
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.itemnoticia, null);
        }

        final Noticia n = (Noticia)getGroup(groupPosition);

        TextView tituloNoticia = (TextView) convertView.findViewById(R.id.textView28);
        TextView txtData = (TextView) convertView.findViewById(R.id.dataNoticia);
        TextView txtFonte = (TextView) convertView.findViewById(R.id.txtFonte);

        tituloNoticia.setText(n.getTitulo());
        txtData.setText(n.getDtPublicacao());
        txtFonte.setText(n.getFonte());

        // The image is requested on every bind, so a reused row is pointed at the current item's
        // URL rather than keeping the previous picture.
        imageLoader.displayImage(n.getUrlImagemNoticia(), (ImageView) convertView.findViewById(R.id.imageView2));

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if(convertView == null){
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.item_noticia_tag, null);
        }

        DocumentView multiText = (DocumentView) convertView.findViewById(R.id.descricaoNoticia);
        ImageButton btVideo = (ImageButton)convertView.findViewById(R.id.btTelaCheia);
        String texto = (String)getChild(groupPosition, childPosition);

        // Jsoup parses the stored HTML, and text() keeps only its visible text. If parsing throws,
        // Html.fromHtml renders the raw string instead.
        try {
            Document doc = Jsoup.parse(texto);
            multiText.setText(doc.text());
        }catch (Exception ex){
            multiText.setText(Html.fromHtml(texto));
        }

        // The listener is replaced on every bind, so a reused child row opens the URL of its
        // current group; that group is looked up at click time.
        btVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Noticia n = (Noticia)getGroup(groupPosition);
                final String url = n.getUrl();

                // ACTION_VIEW with the item's URL hands the link to whichever installed app
                // handles it, such as a browser.
                Intent it = new Intent(Intent.ACTION_VIEW);
                it.setData(Uri.parse(url));
                context.startActivity(it);
            }
        });

        return convertView;
    }

    /**
     * Shows a dialog titled with the app name whose body is a WebView, with JavaScript and zoom
     * enabled, that loads the given URL inside the dialog instead of in another app.
     */
    private void buider(String url){
        AlertDialog.Builder builder	= new AlertDialog.Builder(context);

        //define o ícone
        builder.setIcon(R.mipmap.logo1);

        //define o título
        builder.setTitle(context.getString(R.string.app_name));

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.activity_web_noticias, null);

        WebView wv = (WebView)view.findViewById(R.id.video);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setSupportZoom(true);
        wv.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView rather than passing it
        // to an external app.
        wv.setWebViewClient(new WebViewClient());
        wv.loadUrl(url);

        builder.setInverseBackgroundForced(true);

        //define o view para o diálogo
        builder.setView(view);

        builder.show();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
