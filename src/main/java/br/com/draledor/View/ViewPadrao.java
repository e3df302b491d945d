/*
 * Base for the list-item views: inflates the given layout once per instance, with no parent, and
 * takes an image loader from FuncoesBo for subclasses to use.
 */
package br.com.draledor.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import br.com.draledor.Regras.FuncoesBo;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ViewPadrao extends View{

    protected final View view;
    protected final ImageLoader imageLoader;

    public ViewPadrao(Context context, int resource){
        super(context);
        this.view =  LayoutInflater.from(getContext()).inflate(resource, null);
        this.imageLoader = FuncoesBo.imageDownloadPadrao();
    }

}
