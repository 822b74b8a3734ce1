/*
 * Extends BaseView with a single setter that receives a MinePoint2 model.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.MinePoint2;

public interface MinePointDetailView extends BaseView {
    void setMinePoint(MinePoint2 minePoint2);
}
