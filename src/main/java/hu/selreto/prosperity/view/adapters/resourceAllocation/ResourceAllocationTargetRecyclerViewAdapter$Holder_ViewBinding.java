/*
 * Fills the eight view fields of a resource allocation row by looking each up by id in the row's
 * view: the aspect label and quality image, plus a label and an image for each of the gold, power
 * and agent amounts. The holder is kept only so unbind can null the same eight fields. Unbind then
 * forgets it, so it works once and throws on any later call.
 */
package hu.selreto.prosperity.view.adapters.resourceAllocation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.selreto.prosperity.R;

public final class ResourceAllocationTargetRecyclerViewAdapter$Holder_ViewBinding implements Unbinder {
  private ResourceAllocationTargetRecyclerViewAdapter.Holder target;

  @UiThread
  public ResourceAllocationTargetRecyclerViewAdapter$Holder_ViewBinding(ResourceAllocationTargetRecyclerViewAdapter.Holder target, View source) {
    this.target = target;

    // A missing id or a view of another type stops binding here, with an error that names the
    // field in quotes.
    target.aspectType = Utils.findRequiredViewAsType(source, R.id.lblResourceAllocationAspectType, "field 'aspectType'", TextView.class);
    target.aspectQuality = Utils.findRequiredViewAsType(source, R.id.imgResourceAllocationAspectQuality, "field 'aspectQuality'", ImageView.class);
    target.lblGold = Utils.findRequiredViewAsType(source, R.id.lblResourceAllocationAspectAssignedGold, "field 'lblGold'", TextView.class);
    target.lblPower = Utils.findRequiredViewAsType(source, R.id.lblResourceAllocationAspectAssignedPower, "field 'lblPower'", TextView.class);
    target.lblAgents = Utils.findRequiredViewAsType(source, R.id.lblResourceAllocationAspectAssignedAgents, "field 'lblAgents'", TextView.class);
    target.imgGold = Utils.findRequiredViewAsType(source, R.id.imgResourceAllocationAspectAssignedGold, "field 'imgGold'", ImageView.class);
    target.imgPower = Utils.findRequiredViewAsType(source, R.id.imgResourceAllocationAspectAssignedPower, "field 'imgPower'", ImageView.class);
    target.imgAgents = Utils.findRequiredViewAsType(source, R.id.imgResourceAllocationAspectAssignedAgents, "field 'imgAgents'", ImageView.class);
  }

  @Override
  public void unbind() {
    ResourceAllocationTargetRecyclerViewAdapter.Holder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // This list matches the constructor field for field; a field set there and not cleared here
    // would keep its view after unbind.
    target.aspectType = null;
    target.aspectQuality = null;
    target.lblGold = null;
    target.lblPower = null;
    target.lblAgents = null;
    target.imgGold = null;
    target.imgPower = null;
    target.imgAgents = null;
  }
}
