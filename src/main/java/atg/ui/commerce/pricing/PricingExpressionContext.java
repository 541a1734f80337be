package atg.ui.commerce.pricing;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicBeans;
import atg.ui.commerce.model.CommerceClient;
import atg.ui.common.model.ProjectModel;
import atg.ui.expreditor.ExpressionContext;
import atg.ui.expreditor.targeting.TargetingExpressionContext;
import atg.ui.repository.model.RepositoryClient;
import atg.ui.repository.model.RepositoryNode;

import java.beans.IntrospectionException;
import java.util.Locale;

/** *
 *
 * 				 $Id: //product/DCS/version/10.1/Java/atg/ui/commerce/pricing/PricingExpressionContext.java#1 $$Change: 683854 $
 */

public class PricingExpressionContext 
extends TargetingExpressionContext {

	public static String CLASS_VERSION =
	"$Id: //product/DCS/version/10.1/Java/atg/ui/commerce/pricing/PricingExpressionContext.java#1 $$Change: 683854 $";


	/**
	 * These three fields are set only by the ProjectModel constructor. After the no-argument
	 * constructor they stay null, so getBeanInfo throws NullPointerException for every path except
	 * locale and unknown names.
	 */
	CommerceClient mCommerceClient;

	RepositoryClient mRepositoryClient;

	ProjectModel mProjectModel;


	//---------------------------------------
	/** Create an uninitialized expression context */
	public PricingExpressionContext(){}

	/** 
	* Initialize the context with a project model.
	*/
	//---------------------------------------
	public PricingExpressionContext(ProjectModel pModel){
		//---------------------------------------
		mProjectModel = pModel;
		// Throws ClassCastException if the tool registered under this name is not a
		// CommerceClient.
		mCommerceClient =
			(CommerceClient) pModel.getTool("commerceClient");
		mRepositoryClient =
			(RepositoryClient) pModel.getTool("repositoryClient");
		// Runs at construction, so a failure here prevents the context from being created.
		mCommerceClient.getCatalogTypeInfo();
	}


	//---------------------------------------
	/** Get the bean info of one of the global beans
	* currently supported: item, order, shippingGroup, sku, product, profile, locale
	*/
	public DynamicBeanInfo getBeanInfo(String pPath)
	throws 
	IllegalArgumentException,
	atg.security.SecurityException,
	IntrospectionException{
		//---------------------------------------
		if(pPath.equals(PricingConstants.ITEM)){
			// A null pPath throws NullPointerException. Matching is exact and case-sensitive, and
			// an unknown name gives null.
			return mCommerceClient.getCommerceItemBeanInfo();
		}
		else if(pPath.equals(PricingConstants.ORDER)){
			return mCommerceClient.getOrderBeanInfo();
		}
		else if(pPath.equals(PricingConstants.SHIPPING_GROUP)){
			return mCommerceClient.getShippingGroupBeanInfo();
		}
		else if(pPath.equals(PricingConstants.SKU)){
			return mCommerceClient.getMergedSKUBeanInfo();
		}
		else if(pPath.equals("product")){
			return mCommerceClient.getMergedProductBeanInfo();
		}
		if(pPath.equals(PricingConstants.PROFILE)){
			return mRepositoryClient.getProfileItemDescriptor();
		}
		// Locale is introspected from java.util.Locale, not from a repository.
		if(pPath.equals(PricingConstants.LOCALE)){
			return DynamicBeans.getBeanInfoFromType(Locale.class);
		}
		
		else return null;
	}



	//---------------------------------------
	/** Get a bean's description
	* Simply returns pPath
	*/
	@Override
	public String getBeanDescription(String pPath){
		return pPath;
	}


	//---------------------------------------
	/** Clone this context
	*/
	@Override
	public ExpressionContext cloneContext(){
		//---------------------------------------
		// Returns null instead of throwing when cloning is not supported.
		try{
			return (ExpressionContext) clone();
		}
		catch(CloneNotSupportedException exc){
			return null;
		}
	}
	
	@Override
	public DynamicBeanInfo getContentItemBeanInfo()
		throws IntrospectionException
	{
		// This context has no content item bean, so callers must handle null.
		return null;
	}
	
	
	/** 
	 * Returns the project model to which this context is associated.
	*/
	//---------------------------------------
	public ProjectModel getProjectModel(){
		return mProjectModel;
	}


	@Override
	protected RepositoryNode getRepositoryNode() {
		// No repository node is associated with this context.
		return null;
	}


}
