/*
 * Maps product ids to IOrgan handlers that all share one IOrganView. The constructor stores the
 * view, creates the map and fills it with the built-in handlers, so each of those handlers is
 * bound to the view passed in. getOrgan looks up a handler by product id and falls back to the
 * common handler. addOrgan can add or replace entries afterwards.
 */
package com.iot.glb.ui.loan.api.organ1;

import com.iot.glb.ui.loan.api.organ1.ddjd.DDJDOrgan;
import com.iot.glb.ui.loan.api.organ1.gfd.GFDOrgan;
import com.iot.glb.ui.loan.api.organ1.gnh.GNHOrgan;
import com.iot.glb.ui.loan.api.organ1.haoyd.HAOYDOrgan;
import com.iot.glb.ui.loan.api.organ1.hyd.HYDOrgan;
import com.iot.glb.ui.loan.api.organ1.jmhz.JMHZOrgan;
import com.iot.glb.ui.loan.api.organ1.jxfd.JXFDOrgan;
import com.iot.glb.ui.loan.api.organ1.kd.KDOrgan;
import com.iot.glb.ui.loan.api.organ1.kxd.KXDOrgan;
import com.iot.glb.ui.loan.api.organ1.kxqb.KXQBOrgan;
import com.iot.glb.ui.loan.api.organ1.lhp.LHPOrgan;
import com.iot.glb.ui.loan.api.organ1.meij.MEIJOrgan;
import com.iot.glb.ui.loan.api.organ1.nwd.NWDOrgan;
import com.iot.glb.ui.loan.api.organ1.ppmy.PPMYOrgan;
import com.iot.glb.ui.loan.api.organ1.sb.SBOrgan;
import com.iot.glb.ui.loan.api.organ1.sdzz.SDZZOrgan;
import com.iot.glb.ui.loan.api.organ1.sjd.SJDOrgan;
import com.iot.glb.ui.loan.api.organ1.sjd_fq.SJDFQOrgan;
import com.iot.glb.ui.loan.api.organ1.sxfq.SXFQOrgan;
import com.iot.glb.ui.loan.api.organ1.wld.WLDOrgan;
import com.iot.glb.ui.loan.api.organ1.xhyyy.XHYYYOrgan;
import com.iot.glb.ui.loan.api.organ1.xjdhd.XJDHDOrgan;
import com.iot.glb.ui.loan.api.organ1.xjjk.XJJKOrgan;
import com.iot.glb.ui.loan.api.organ1.xjx.XJXOrgan;
import com.iot.glb.ui.loan.api.organ1.xykd.XYKDOrgan;
import com.iot.glb.ui.loan.api.organ1.ygd.YGDOrgan;
import com.iot.glb.ui.loan.api.organ1.yqb.YQBOrgan;
import com.iot.glb.ui.loan.api.organ1.ztx.ZTXOrgan;

import java.util.HashMap;

public class OrganHelper {
    /**
     * Shared with every built-in handler; it must be assigned before registerOrgans runs, because
     * each handler is constructed with it.
     */
    private IOrganView organView;
    /**
     * Keyed by product id; a later put with the same key replaces the earlier handler, so the map
     * keeps at most one handler per id.
     */
    private HashMap<String,IOrgan> organs;

    /**
     * Each key comes from OrganKey and matches the id the handler itself reports; for example
     * DDJDOrgan is stored under ORGAN_DDJD and returns ORGAN_DDJD from getProductId.
     */
    private void registerOrgans(){
        // The common entry is the fallback used by getOrgan; without it, unknown ids would return
        // null.
        organs.put(OrganKey.ORGAN_COMMON,new DefaultOrgan(organView));
        organs.put(OrganKey.ORGAN_JMHZ,new JMHZOrgan(organView));
        organs.put(OrganKey.ORGAN_YQB,new YQBOrgan(organView));
        organs.put(OrganKey.ORGAN_YGD,new YGDOrgan(organView));
        organs.put(OrganKey.ORGAN_SB,new SBOrgan(organView));
        organs.put(OrganKey.ORGAN_SJD,new SJDOrgan(organView));
        organs.put(OrganKey.ORGAN_SJD_FQ,new SJDFQOrgan(organView));
        organs.put(OrganKey.ORGAN_WLD,new WLDOrgan(organView));
        organs.put(OrganKey.ORGAN_HYD,new HYDOrgan(organView));
        organs.put(OrganKey.ORGAN_XYKD,new XYKDOrgan(organView));
        organs.put(OrganKey.ORGAN_XJJK,new XJJKOrgan(organView));
        organs.put(OrganKey.ORGAN_KD,new KDOrgan(organView));
        organs.put(OrganKey.ORGAN_XJDHD,new XJDHDOrgan(organView));
        organs.put(OrganKey.ORGAN_ZTX,new ZTXOrgan(organView));
        organs.put(OrganKey.ORGAN_JXFD,new JXFDOrgan(organView));
        organs.put(OrganKey.ORGAN_HAOYD,new HAOYDOrgan(organView));
        organs.put(OrganKey.ORGAN_XJX,new XJXOrgan(organView));
        organs.put(OrganKey.ORGAN_GNH,new GNHOrgan(organView));
        organs.put(OrganKey.ORGAN_LHP,new LHPOrgan(organView));
        organs.put(OrganKey.ORGAN_GFD,new GFDOrgan(organView));
        organs.put(OrganKey.ORGAN_XHYYY,new XHYYYOrgan(organView));
        organs.put(OrganKey.ORGAN_MEIJ,new MEIJOrgan(organView));
        organs.put(OrganKey.ORGAN_SXFQ,new SXFQOrgan(organView));
        organs.put(OrganKey.ORGAN_NWD,new NWDOrgan(organView));
        organs.put(OrganKey.ORGAN_KXQB,new KXQBOrgan(organView));
        organs.put(OrganKey.ORGAN_SDZZ,new SDZZOrgan(organView));
        organs.put(OrganKey.ORGAN_KXD,new KXDOrgan(organView));
        organs.put(OrganKey.ORGAN_PPMY,new PPMYOrgan(organView));
        organs.put(OrganKey.ORGAN_DDJD,new DDJDOrgan(organView));
    }

    public OrganHelper(IOrganView view){
        this.organView = view;
        organs = new HashMap<>();
        // Runs last so that the view and the map are both set before any handler is built.
        registerOrgans();
    }

    /**
     * Uses the handler's own getProductId as the key, so an organ whose id is already registered,
     * such as another GFDOrgan, replaces the built-in one.
     */
    public void addOrgan(IOrgan organ){
        organs.put(organ.getProductId(),organ);
    }

    public IOrgan getOrgan(String productId){
        IOrgan organ = organs.get(productId);
        // Unknown or null ids fall back to the common handler; for example OrganKey.ORGAN_LKL
        // ("lkl") has no entry here, so getOrgan("lkl") returns the DefaultOrgan.
        if(organ==null){
            organ= organs.get(OrganKey.ORGAN_COMMON);
        }
        return organ;
    }

    public IOrganView getView() {
        return organView;
    }
}
