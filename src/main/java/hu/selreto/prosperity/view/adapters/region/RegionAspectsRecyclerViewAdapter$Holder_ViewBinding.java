/*
 * Finds an aspect row's type label and quality image by id and stores them in the row holder.
 * Unbind drops both references and forgets the holder, so a second unbind throws.
 */
package hu.selreto.prosperity.view.adapters.region;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.selreto.prosperity.R;

public final class RegionAspectsRecyclerViewAdapter$Holder_ViewBinding implements Unbinder {
  private RegionAspectsRecyclerViewAdapter.Holder target;

  @UiThread
  public RegionAspectsRecyclerViewAdapter$Holder_ViewBinding(RegionAspectsRecyclerViewAdapter.Holder target, View source) {
    this.target = target;

    // Either lookup fails at once when the id is missing from the row or names a view of another
    // type.
    target.aspectType = Utils.findRequiredViewAsType(source, R.id.txtAspectType, "field 'aspectType'", TextView.class);
    target.aspectQuality = Utils.findRequiredViewAsType(source, R.id.imgAspectQuality, "field 'aspectQuality'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegionAspectsRecyclerViewAdapter.Holder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.aspectType = null;
    target.aspectQuality = null;
  }
}
