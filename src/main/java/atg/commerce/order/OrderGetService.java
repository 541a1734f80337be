/*
 * Extends the repository XML get service so that chosen property values are masked before they
 * reach the output. The maskedProperties list holds property names, and getAdjustedValue checks
 * each descriptor's name against it, passing matching values through
 * NumberFormat.formatCreditCardNumber and returning all others unchanged.
 */
package atg.commerce.order;

import atg.core.util.NumberFormat;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.xml.GetService;

import java.util.ArrayList;
import java.util.List;

public class OrderGetService extends GetService {
    //-----------------------------------------------------------------------------------------
    // CLASS VERSION STRING
    //-----------------------------------------------------------------------------------------

    /**
     * Class version string
     */
    public static String CLASS_VERSION =
            "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/OrderGetService.java#1 $$Change: 683854 $";

    //-----------------------------------------------------------------------------------------
    // PROPERTY: maskedProperties
    //-----------------------------------------------------------------------------------------

    List mMaskedProperties = new ArrayList<String>();

    /**
     * Property maskedProperties helps hide sensitive information from the output XML
     */
    public List getMaskedProperties() {
        // Returns the live list rather than a copy, so a caller adding names here changes which
        // properties are masked.
        return mMaskedProperties;
    }

    public void setMaskedProperties(List pMaskedProperties) {
        // The list is stored as given; a null list makes getAdjustedValue fail on its contains
        // call.
        mMaskedProperties = pMaskedProperties;
    }

    //-----------------------------------------------------------------------------------------
    // OVERRIDDEN METHODS
    //-----------------------------------------------------------------------------------------

    /**
     * Overriding the method to hide specified properties
     */
    public String getAdjustedValue(RepositoryPropertyDescriptor pPropertyDesc, String pValue) {
        // Matching uses List.contains on the exact property name, so it is case-sensitive and a
        // property is masked only if its name appears exactly in the list.
        if (getMaskedProperties().contains(pPropertyDesc.getName()))
            return NumberFormat.formatCreditCardNumber(pValue);
        else
            return pValue;
    }
}
