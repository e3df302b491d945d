/*
 * Feeds a chat-style ListView of fan comments. Each ComentarioTorcida gets a newly inflated
 * itemcomentariotorcida row holding its text and a line made of the sender's email and the message
 * time in dd/MM/yyyy HH:mm. The Configuracao passed to the constructor supplies the current user's
 * email, which getView compares with each sender to place the bubble at the end or the start side.
 */
package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.draledor.Model.ComentarioTorcida;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.R;
import br.com.draledor.Telas.Main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public class ComentarioTorcidaAdapters extends BaseAdapter {

    private Context context;
    private ArrayList<ComentarioTorcida> itens;
    private LayoutInflater mInflater;
    /**
     * May be null; then no comment counts as the user's own, and every bubble goes to the start
     * side.
     */
    private Configuracao configuracao;

    public ComentarioTorcidaAdapters(Context context, ArrayList<ComentarioTorcida> lista, Configuracao config) {

        //Itens que preencheram o listview
        itens = lista;

        //Pega a Context para usar o infláter no layout
        this.context = context == null ? MainActivity.getContext() : context;

        //O Infláter realizar a leitura do layout XML para ser usado no map
        mInflater = LayoutInflater.from(this.context);

        configuracao = config;
    }

    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are never called for it.
        return itens != null ? itens.size() : 0;
    }

    public ComentarioTorcida getItem(int position) {
        return itens.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when comments are added in front or
        // removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        //Pega o item de acordo com a posção
        ComentarioTorcida item = (ComentarioTorcida) itens.get(position);

        //infláte o layout para podermos preencher os dados
        View view = mInflater.inflate(R.layout.itemcomentariotorcida, null);

        // Mensagens do próprio usuário ficam à direita, as demais à esquerda
        if (configuracao != null && configuracao.getEmailgeral().equals(item.getEmail())) {
            // WRAP_CONTENT in both directions keeps the bubble only as wide as its text, so the
            // gravity can move it. These params replace whatever the XML gave the view, margins
            // included.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            lp.gravity = Gravity.END;
            // setMargins takes pixels, so this 8 is not scaled by screen density.
            lp.setMargins(8, 8, 8, 8);
            ((LinearLayout) view.findViewById(R.id.linearlayout)).setLayoutParams(lp);
        }else{
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            lp.gravity = Gravity.START;
            lp.setMargins(8, 8, 8, 8);
            ((LinearLayout) view.findViewById(R.id.linearlayout)).setLayoutParams(lp);
        }

        // HH is the 24-hour field, so a message at half past two in the afternoon shows as 14:30.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        // Looking up the default zone by its own ID gives the same default zone, so times are
        // shown in the device's local zone.
        sdf.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));

        ((TextView) view.findViewById(R.id.message_text)).setText(item.getDescricao());

        ((TextView) view.findViewById(R.id.email)).setText(item.getEmail() + " - " + sdf.format(item.getDataMensagem()));


        return view;
    }

}
