/*
 * View contract for detail screens, adding refresh, empty and loading-state callbacks.
 */
package com.iot.glb.ui.loan.api.organ1;

public interface IDetailOrgan extends IOrganView {
    void refreshDetail();
    void showEmptyState();

    void setLoadingState(boolean fail);
}
