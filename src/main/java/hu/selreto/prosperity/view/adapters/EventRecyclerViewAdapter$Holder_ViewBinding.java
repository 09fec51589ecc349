/*
 * Looks up each view of an event row by id in the given source view and stores it in a field of
 * the row holder. The holder is kept so that unbind can clear those same fields again. Binding
 * happens once, in the constructor. Unbind is the only way back and works once, since it forgets
 * the holder.
 */
package hu.selreto.prosperity.view.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.selreto.prosperity.R;

public final class EventRecyclerViewAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private EventRecyclerViewAdapter.Holder target;

  @UiThread
  public EventRecyclerViewAdapter$Holder_ViewBinding(EventRecyclerViewAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the row layout or names a view of another
    // type; the quoted field name serves only that error message.
    target.duration = Utils.findRequiredViewAsType(source, R.id.txtEventDuration, "field 'duration'", TextView.class);
    target.imgPrimaryEffect = Utils.findRequiredViewAsType(source, R.id.imgEventPrimaryEffect, "field 'imgPrimaryEffect'", ImageView.class);
    target.imgSecondaryEffect1 = Utils.findRequiredViewAsType(source, R.id.imgEventSecondaryEffect_1, "field 'imgSecondaryEffect1'", ImageView.class);
    target.imgSecondaryEffect2 = Utils.findRequiredViewAsType(source, R.id.imgEventSecondaryEffect_2, "field 'imgSecondaryEffect2'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.txtEventName, "field 'name'", TextView.class);
    target.txtPrimaryEffect = Utils.findRequiredViewAsType(source, R.id.txtEventPrimaryEffect, "field 'txtPrimaryEffect'", TextView.class);
    target.txtSecondaryEffect1 = Utils.findRequiredViewAsType(source, R.id.txtEventSecondaryEffect_1, "field 'txtSecondaryEffect1'", TextView.class);
    target.txtSecondaryEffect2 = Utils.findRequiredViewAsType(source, R.id.txtEventSecondaryEffect_2, "field 'txtSecondaryEffect2'", TextView.class);
  }

  @Override
  public void unbind() {
    EventRecyclerViewAdapter.Holder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later unbind throws instead of clearing twice.
    this.target = null;

    target.duration = null;
    target.imgPrimaryEffect = null;
    target.imgSecondaryEffect1 = null;
    target.imgSecondaryEffect2 = null;
    target.name = null;
    target.txtPrimaryEffect = null;
    target.txtSecondaryEffect1 = null;
    target.txtSecondaryEffect2 = null;
  }
}
