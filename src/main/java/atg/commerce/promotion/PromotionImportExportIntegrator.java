package atg.commerce.promotion;

/**
 * An implementation of this interface can integrate with the promotions import/export
 * end to end in order to update other implementations.
 * 
 * "pre" methods are called before the implementation, and "post" are called after
 * implementation.
 * 
 */
public interface PromotionImportExportIntegrator
{
    /**
     * Revision identifier of this interface.
     */
    public static final String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/promotion/PromotionImportExportIntegrator.java#1 $$Change: 683854 $";

    /**
     * After lock has been acquired, before any promotions have been imported.
     * 
     * @param pSession 
     */
    public void preImportExportSession(PromotionImportExportSession pSession)
    throws PromotionException;

    /**
     * After all promotions have been imported, before importPromotions exits.
     * 
     * @param pSession 
     */
    public void postImportExportSession(PromotionImportExportSession pSession)
    throws PromotionException;

    /**
     * Before a promotion has been imported with a commit/rollback done.
     * 
     * @param pSession 
     */
    public void preImportPromotion(PromotionImportExportSession pSession, 
                                   PromotionImportExportInfo pInfo)
    throws PromotionException;

    /**
     * After a promotion has been imported with a commit/rollback done.
     * 
     * @param pSession 
     */
    public void postImportPromotion(PromotionImportExportSession pSession,
                                    PromotionImportExportInfo pInfo)
    throws PromotionException;

}
