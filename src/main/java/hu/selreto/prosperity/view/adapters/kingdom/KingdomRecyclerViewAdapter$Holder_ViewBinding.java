/*
 * Fills a region row holder's five view fields, its name and event-count TextViews and its
 * quality, event and type ImageViews, from the given view, and sets all five back to null on
 * unbind.
 */
package hu.selreto.prosperity.view.adapters.kingdom;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.selreto.prosperity.R;

public final class KingdomRecyclerViewAdapter$Holder_ViewBinding implements Unbinder {
  private KingdomRecyclerViewAdapter.Holder target;

  @UiThread
  public KingdomRecyclerViewAdapter$Holder_ViewBinding(KingdomRecyclerViewAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup fails if the row layout lacks that id or the view there has another type, so all
    // five must exist in it.
    target.regionName = Utils.findRequiredViewAsType(source, R.id.txtRegionName, "field 'regionName'", TextView.class);
    target.regionQuality = Utils.findRequiredViewAsType(source, R.id.imgRegionQuality, "field 'regionQuality'", ImageView.class);
    target.regionEvent = Utils.findRequiredViewAsType(source, R.id.imgRegionEvent, "field 'regionEvent'", ImageView.class);
    target.regionEventCounter = Utils.findRequiredViewAsType(source, R.id.txtRegionEventCounter, "field 'regionEventCounter'", TextView.class);
    target.regionType = Utils.findRequiredViewAsType(source, R.id.imgRegionType, "field 'regionType'", ImageView.class);
  }

  @Override
  public void unbind() {
    KingdomRecyclerViewAdapter.Holder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first means a second unbind throws above rather than repeating the cleanup.
    this.target = null;

    target.regionName = null;
    target.regionQuality = null;
    target.regionEvent = null;
    target.regionEventCounter = null;
    target.regionType = null;
  }
}
