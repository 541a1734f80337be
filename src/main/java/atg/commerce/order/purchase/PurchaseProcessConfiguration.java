package atg.commerce.order.purchase;

import atg.commerce.claimable.ClaimableManager;
import atg.commerce.gifts.GiftlistManager;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.HandlingInstructionManager;
import atg.commerce.order.OrderHolder;
import atg.commerce.order.PaymentGroupManager;
import atg.commerce.order.ShippingGroupManager;
import atg.commerce.order.SimpleOrderManager;
import atg.commerce.pricing.PricingModelHolder;
import atg.commerce.pricing.priceLists.PriceListManager;
import atg.commerce.profile.CommerceProfileTools;
import atg.commerce.profile.CommercePropertyManager;
import atg.commerce.util.RepeatingRequestMonitor;
import atg.commerce.util.TransactionLockFactory;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.service.lockmanager.ClientLockManager;
import atg.service.pipeline.PipelineManager;

import javax.transaction.TransactionManager;

/**
 * The PurchaseProcessConfiguration holds the components and settings
 * used by the purchase process.
 */
public class PurchaseProcessConfiguration
{
	public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/order/purchase/PurchaseProcessConfiguration.java#1 $$Change: 683854 $";

	// CommercePropertyManager
	//-----------------------------------
	CommercePropertyManager mCommercePropertyManager;

	/**
	 * Set the CommercePropertyManager for the process
	 * @param pCommercePropertyManager -
	 *            The CommercePropertyManager for the process
	 */
	public void setCommercePropertyManager(CommercePropertyManager pCommercePropertyManager)
	{
		// Each setter here only stores the reference it is given. No setter in this class checks
		// for null or rejects a value, so every object getter returns null until its setter has
		// been called.
		mCommercePropertyManager = pCommercePropertyManager;
	}

	/**
	 * Get the CommercePropertyManager for the process
	 * @return The CommercePropertyManager for the process
	 */
	public CommercePropertyManager getCommercePropertyManager()
	{
		return mCommercePropertyManager;
	}

	// PriceListManager
	//-----------------------------------
	PriceListManager mPriceListManager;

	/**
	 * Set the PriceListManager for the process
	 * @param pPriceListManager -
	 *            The PriceListManager for the process
	 */
	public void setPriceListManager(PriceListManager pPriceListManager)
	{
		// The same manager instance is kept and handed back by the getter, so callers share one
		// PriceListManager rather than each getting their own.
		mPriceListManager = pPriceListManager;
	}

	/**
	 * Get the PriceListManager for the process
	 * @return The PriceListManager for the process
	 */
	public PriceListManager getPriceListManager()
	{
		return mPriceListManager;
	}

	// ClaimableManager
	//-----------------------------------
	ClaimableManager mClaimableManager;

	/**
	 * Set the ClaimableManager for the process
	 * @param pClaimableManager -
	 *            The ClaimableManager for the process
	 */
	public void setClaimableManager(ClaimableManager pClaimableManager)
	{
		mClaimableManager = pClaimableManager;
	}

	/**
	 * Get the ClaimableManager for the process
	 * @return The ClaimableManager for the process
	 */
	public ClaimableManager getClaimableManager()
	{
		return mClaimableManager;
	}

	// CommerceIdentifierPaymentInfoContainer
	//-----------------------------------
	CommerceIdentifierPaymentInfoContainer mCommerceIdentifierPaymentInfoContainer;

	/**
	 * Set the CommerceIdentifierPaymentInfoContainer for the process
	 * @param pCommerceIdentifierPaymentInfoContainer -
	 *            The CommerceIdentifierPaymentInfoContainer for the process
	 */
	public void setCommerceIdentifierPaymentInfoContainer(CommerceIdentifierPaymentInfoContainer pCommerceIdentifierPaymentInfoContainer)
	{
		// The container is kept by reference. Entries added or removed through the object from the
		// getter are seen by every caller of this configuration.
		mCommerceIdentifierPaymentInfoContainer = pCommerceIdentifierPaymentInfoContainer;
	}

	/**
	 * Get the CommerceIdentifierPaymentInfoContainer for the process
	 * @return The CommerceIdentifierPaymentInfoContainer for the process
	 */
	public CommerceIdentifierPaymentInfoContainer getCommerceIdentifierPaymentInfoContainer()
	{
		return mCommerceIdentifierPaymentInfoContainer;
	}

	// CommerceItemManager
	//-----------------------------------
	CommerceItemManager mCommerceItemManager;

	/**
	 * Set the CommerceItemManager for the process
	 * @param pCommerceItemManager -
	 *            The CommerceItemManager for the process
	 */
	public void setCommerceItemManager(CommerceItemManager pCommerceItemManager)
	{
		mCommerceItemManager = pCommerceItemManager;
	}

	/**
	 * Get the CommerceItemManager for the process
	 * @return The CommerceItemManager for the process
	 */
	public CommerceItemManager getCommerceItemManager()
	{
		return mCommerceItemManager;
	}

	// CommerceItemShippingInfoContainer
	//-----------------------------------
	CommerceItemShippingInfoContainer mCommerceItemShippingInfoContainer;

	/**
	 * Set the CommerceItemShippingInfoContainer for the process
	 * @param pCommerceItemShippingInfoContainer -
	 *            The CommerceItemShippingInfoContainer for the process
	 */
	public void setCommerceItemShippingInfoContainer(CommerceItemShippingInfoContainer pCommerceItemShippingInfoContainer)
	{
		// Held the same way as the payment info container: one shared object, with changes made
		// through it visible to every caller.
		mCommerceItemShippingInfoContainer = pCommerceItemShippingInfoContainer;
	}

	/**
	 * Get the CommerceItemShippingInfoContainer for the process
	 * @return The CommerceItemShippingInfoContainer for the process
	 */
	public CommerceItemShippingInfoContainer getCommerceItemShippingInfoContainer()
	{
		return mCommerceItemShippingInfoContainer;
	}

	// CommerceProfileTools
	//-----------------------------------
	CommerceProfileTools mCommerceProfileTools;

	/**
	 * Set the CommerceProfileTools for the process
	 * @param pCommerceProfileTools -
	 *            The CommerceProfileTools for the process
	 */
	public void setCommerceProfileTools(CommerceProfileTools pCommerceProfileTools)
	{
		mCommerceProfileTools = pCommerceProfileTools;
	}

	/**
	 * Get the CommerceProfileTools for the process
	 * @return The CommerceProfileTools for the process
	 */
	public CommerceProfileTools getCommerceProfileTools()
	{
		return mCommerceProfileTools;
	}

	// mEnsureTransaction
	//-----------------------------------
	/** 
	 * Property to hold ensureTransaction flag.
	 */
	boolean mEnsureTransaction = true;

	/** 
	 * Set ensureTransaction property.
	 */
	public void setEnsureTransaction(boolean pEnsureTransaction)
	{
		// Overwrites the default of true. Unlike useLocksAroundTransactions, no flag records
		// whether this was set explicitly.
		mEnsureTransaction = pEnsureTransaction;
	}

	/** 
	 * Get ensureTransaction property.
	 * @return mEnsureTransaction property value.
	 */
	public boolean isEnsureTransaction()
	{
		// Returns true when the setter was never called, so a configuration that leaves this
		// property alone reports true.
		return mEnsureTransaction;
	}

	// GiftlistManager
	//-----------------------------------
	/** Giftlist Manager object */
	private GiftlistManager mGiftlistManager;

	/**
	 * Set the GiftlistManager for the process
	 * @param pGiftlistManager - The GiftlistManager for the process
	 */
	public void setGiftlistManager(GiftlistManager pGiftlistManager)
	{
		mGiftlistManager = pGiftlistManager;
	}

	/**
	 * Get the GiftlistManager for the process.
	 * @return The GiftlistManager for the process.
	 */
	public GiftlistManager getGiftlistManager()
	{
		return mGiftlistManager;
	}

	// HandlingInstructionManager
	//-----------------------------------
	/** HandlingInstructionManager object */
	private HandlingInstructionManager mHandlingInstructionManager;

	/**
	 * Set the HandlingInstructionManager for the process
	 * @param pHandlingInstructionManager 
	 *            The HandlingInstructionManager for the process.
	 */
	public void setHandlingInstructionManager(HandlingInstructionManager pHandlingInstructionManager)
	{
		mHandlingInstructionManager = pHandlingInstructionManager;
	}

	/**
	 * Get the HandlingInstructionManager for the process
	 * @return The HandlingInstructionManager for the process
	 */
	public HandlingInstructionManager getHandlingInstructionManager()
	{
		return mHandlingInstructionManager;
	}

	// ClientLockManager
	//---------------------------------------
	/** ClientLockManager */
	ClientLockManager mLocalLockManager;

	/**
	 * Set the local LockManager for the process
	 * @param pLocalLockManager - The LockManager for the process
	 */
	public void setLocalLockManager(ClientLockManager pLocalLockManager)
	{
		// The property is named localLockManager, taken from this setter and getter, even though
		// the field type is ClientLockManager.
		mLocalLockManager = pLocalLockManager;
	}

	/**
	 * Get the LockManager for the process
	 * @return The LockManager for the process
	 */
	public ClientLockManager getLocalLockManager()
	{
		return mLocalLockManager;
	}

	// OrderManager
	//-----------------------------------
	SimpleOrderManager mOrderManager;

	/**
	 * Set the OrderManager for the process
	 * @param pOrderManager 
	 *            The OrderManager for the process
	 */
	public void setOrderManager(SimpleOrderManager pOrderManager)
	{
		// The type is SimpleOrderManager, so only a SimpleOrderManager or a subclass of it can be
		// set here.
		mOrderManager = pOrderManager;
	}

	/**
	 * Get the OrderManager for the process
	 * @return - The OrderManager for the process
	 */
	public SimpleOrderManager getOrderManager()
	{
		return mOrderManager;
	}

	// PaymentGroupManager
	//-----------------------------------
	/** PaymentGroupManager */
	PaymentGroupManager mPaymentGroupManager;

	/**
	 * Set the PaymentGroupManager for the process
	 * @param pPaymentGroupManager 
	 *            The PaymentGroupManager for the process
	 */
	public void setPaymentGroupManager(PaymentGroupManager pPaymentGroupManager)
	{
		mPaymentGroupManager = pPaymentGroupManager;
	}

	/**
	 * Get the PaymentGroupManager for the process
	 * @return The PaymentGroupManager for the process
	 */
	public PaymentGroupManager getPaymentGroupManager()
	{
		return mPaymentGroupManager;
	}

	// PaymentGroupMapContainer
	//-----------------------------------
	/** PaymentGroupMapContainer */
	PaymentGroupMapContainer mPaymentGroupMapContainer;

	/**
	 * Set the PaymentGroupMapContainer for the process
	 * @param pPaymentGroupMapContainer - The PaymentGroupMapContainer for the process
	 */
	public void setPaymentGroupMapContainer(PaymentGroupMapContainer pPaymentGroupMapContainer)
	{
		// Held by reference like the other containers. Replacing it swaps the whole map container
		// for every caller that reads it after the swap.
		mPaymentGroupMapContainer = pPaymentGroupMapContainer;
	}

	/**
	 * Get the PaymentGroupMapContainer for the process
	 * @return The PaymentGroupMapContainer for the process
	 */
	public PaymentGroupMapContainer getPaymentGroupMapContainer()
	{
		return mPaymentGroupMapContainer;
	}

	// PipelineManager
	//-----------------------------------
	/** PipelineManager */
	PipelineManager mPipelineManager;

	/**
	 * Set the PipelineManager to use for the process
	 * @param pPipelineManager - The PipelineManager to use for the process
	 */
	public void setPipelineManager(PipelineManager pPipelineManager)
	{
		mPipelineManager = pPipelineManager;
	}

	/**
	 * Get the PipelineManager for the process
	 * @return The PipelineManager for the process
	 */
	public PipelineManager getPipelineManager()
	{
		return mPipelineManager;
	}

	// Profile
	//-----------------------------------
	/** RepositoryItem */
	RepositoryItem mProfile;

	/**
	 * Set the RepositoryItem for the process
	 * @param pProfile - The RepositoryItem for the process
	 */
	public void setProfile(RepositoryItem pProfile)
	{
		// Typed as a plain RepositoryItem rather than a profile class. Nothing checks that the
		// item belongs to the profile repository set below.
		mProfile = pProfile;
	}

	/**
	 * Get the RepositoryItem for the process
	 * @return The RepositoryItem for the process
	 */
	public RepositoryItem getProfile()
	{
		return mProfile;
	}

	// ProfileRepository
	//-----------------------------------
	/** This repository contains repository items representing user profiles. */
	Repository mProfileRepository;

	/**
	 * Returns the profile repository.
	 * @return profileRepository.
	 */
	public Repository getProfileRepository()
	{
		return mProfileRepository;
	}

	/**
	 * Set the profileRepository bean property.
	 * @param pRepository The Repository to set to the profileRepository bean
	 *            property.
	 */
	public void setProfileRepository(Repository pRepository)
	{
		// Stored on its own. Setting a repository here does not change the profile item held by
		// this configuration.
		mProfileRepository = pRepository;
	}

	// RepeatingRequestMonitor
	//-----------------------------------
	/** Repeating request monitor object */
	RepeatingRequestMonitor mRepeatingRequestMonitor;

	/**
	 * Set the RepeatingRequestMonitor for the process
	 * @param pRepeatingRequestMonitor - The RepeatingRequestMonitor for the
	 *            process
	 */
	public void setRepeatingRequestMonitor(RepeatingRequestMonitor pRepeatingRequestMonitor)
	{
		mRepeatingRequestMonitor = pRepeatingRequestMonitor;
	}

	/**
	 * Get the RepeatingRequestMonitor for the process
	 * @return The RepeatingRequestMonitor for the process
	 */
	public RepeatingRequestMonitor getRepeatingRequestMonitor()
	{
		return mRepeatingRequestMonitor;
	}

	// Reprice Chain Id
	//-----------------------------------
	/** Reprice chain ID */
	String mRepriceOrderChainId = null;

	/**
	 * Set the ID of the Reprice chain to use for the process
	 * @param pRepriceOrderChainId 
	 *            The ID of the Reprice chain to use for the process
	 */
	public void setRepriceOrderChainId(String pRepriceOrderChainId)
	{
		// Null by default. The ID is stored as given, with no check that a chain of that name
		// exists in the configured PipelineManager.
		mRepriceOrderChainId = pRepriceOrderChainId;
	}

	/**
	 * Get the ID of the Reprice chain to use for the process
	 * @return The ID of the Reprice chain to use for the process
	 */
	public String getRepriceOrderChainId()
	{
		return mRepriceOrderChainId;
	}

	// Session Expiration Url
	//-----------------------------------
	/** URL that will be redirected to when the session expires */
	String mSessionExpirationURL;

	/**
	 * Set the URL that will be redirected to when the session expires
	 * @param pSessionExpirationURL 
	 *            The URL that will be redirected to when the session expires
	 */
	public void setSessionExpirationURL(String pSessionExpirationURL)
	{
		// Stored as given. No check is made on the value's format, and it stays null until set.
		mSessionExpirationURL = pSessionExpirationURL;
	}

	/**
	 * Get the URL that will be redirected to when the session expires
	 * @return The URL that will be redirected to when the session expires
	 */
	public String getSessionExpirationURL()
	{
		return mSessionExpirationURL;
	}

	// ShippingGroupManager
	//-----------------------------------
	/** ShippingGroupManager object */
	ShippingGroupManager mShippingGroupManager;

	/**
	 * Set the ShippingGroupManager for the process.
	 * @param pShippingGroupManager 
	 *            The ShippingGroupManager for the process.
	 */
	public void setShippingGroupManager(ShippingGroupManager pShippingGroupManager)
	{
		mShippingGroupManager = pShippingGroupManager;
	}

	/**
	 * Get the ShippingGroupManager for the process.
	 * @return The ShippingGroupManager for the process.
	 */
	public ShippingGroupManager getShippingGroupManager()
	{
		return mShippingGroupManager;
	}

	// ShippingGroupMapContainer
	//-----------------------------------
	/** ShippingGroupMapContainer object */
	ShippingGroupMapContainer mShippingGroupMapContainer;

	/**
	 * Set the ShippingGroupMapContainer for the process
	 * @param pShippingGroupMapContainer - The ShippingGroupMapContainer for the
	 *            process
	 */
	public void setShippingGroupMapContainer(ShippingGroupMapContainer pShippingGroupMapContainer)
	{
		// The same shared container is returned by the getter, so initializers that fill it change
		// what every caller sees.
		mShippingGroupMapContainer = pShippingGroupMapContainer;
	}

	/**
	 * Get the ShippingGroupMapContainer for the process
	 * @return The ShippingGroupMapContainer for the process
	 */
	public ShippingGroupMapContainer getShippingGroupMapContainer()
	{
		return mShippingGroupMapContainer;
	}

	// ShoppingCart
	//-----------------------------------
	/** OrderHolder object */
	OrderHolder mShoppingCart;

	/**
	 * Set the ShoppingCart for the process
	 * @param pShoppingCart - The ShoppingCart for the process
	 */
	public void setShoppingCart(OrderHolder pShoppingCart)
	{
		// The cart is an OrderHolder, held and returned by reference, so changes to it through the
		// getter are seen by every caller.
		mShoppingCart = pShoppingCart;
	}

	/**
	 * Get the ShoppingCart for the process
	 * @return The ShoppingCart for the process
	 */
	public OrderHolder getShoppingCart()
	{
		return mShoppingCart;
	}

	// TransactionLockFactory
	//-----------------------------------
	/** Transaction lock factory */
	private TransactionLockFactory mTransactionLockFactory;

	/**
	 * Set the TransactionLockFactory to use for the process
	 * @param pTransactionLockFactory 
	 *            The TransactionLockFactory to use for the process
	 */
	public void setTransactionLockFactory(TransactionLockFactory pTransactionLockFactory)
	{
		// Unlike most fields in this class, this field is private, so the setter is the only way
		// to change it.
		mTransactionLockFactory = pTransactionLockFactory;
	}

	/**
	 * Get the TransactionLockFactory for the process
	 * @return The TransactionLockFactory for the process
	 */
	public TransactionLockFactory getTransactionLockFactory()
	{
		return mTransactionLockFactory;
	}

	// TransactionManager
	//-----------------------------------
	/** <p> TransactionManager </p>*/
	TransactionManager mTransactionManager;

	/**
	 * Set the TransactionManager for the process
	 * @param pTransactionManager 
	 *            The TransactionManager for the process
	 */
	public void setTransactionManager(TransactionManager pTransactionManager)
	{
		mTransactionManager = pTransactionManager;
	}

	/**
	 * Get the TransactionManager for the process
	 * @return The TransactionManager for the process
	 */
	public TransactionManager getTransactionManager()
	{
		return mTransactionManager;
	}

	// UseLocksAroundTransactions
	//-----------------------------------
	/** mUseLocksAroundTransactions - use the lock manager around transactions */
	boolean mUseLocksAroundTransactions = true;

	/** Has the UseLocksAroundTransactions property been explicitly set? */
	private boolean mUseLocksAroundTransactionsSet = false;

	/**
	 * Set whether to use the lock manager around each transaction to wait for
	 * any other transactions using the same ID to complete before running.
	 * <p>
	 * By default, this is true
	 * @param pUseLocksAroundTransactions 
	 *            True if the lock manager should be used around each transaction
	 */
	public void setUseLocksAroundTransactions(boolean pUseLocksAroundTransactions)
	{
		// The field is package-private. A direct write from this package changes the value without
		// setting the explicit flag, so go through this setter when that flag matters.
		mUseLocksAroundTransactions = pUseLocksAroundTransactions;
		// Records that a value was given. Passing true, which is also the default, still marks the
		// property as explicitly set.
		mUseLocksAroundTransactionsSet = true;
	}

	/**
	 * Is this process using the dynamo lock manager to avoid running multiple
	 * transactions using the same id simultaneously?
	 * <p>
	 * By default, this is true
	 * @return mUseLocksAroundTransactions, true if this process uses the lock
	 *         manager around each transaction
	 */
	public boolean isUseLocksAroundTransactions()
	{
		// Returns true when the setter was never called. Use
		// isUseLocksAroundTransactionExplicitlySet to tell that default from an explicit true.
		return mUseLocksAroundTransactions;
	}

	/**
	 * Has the UseLocksAroundTransactions property been explicitly set?
	 * <p>
	 * By default, this is false
	 * @return true if the UseLocksAroundTransactions property has been set.
	 */
	public boolean isUseLocksAroundTransactionExplicitlySet()
	{
		// False until setUseLocksAroundTransactions is called. Nothing in this class sets it back
		// to false, so once set it stays set.
		return mUseLocksAroundTransactionsSet;
	}

	// UserPricingModels
	//-----------------------------------
	PricingModelHolder mUserPricingModels;

	/**
	 * Sets the UserPricingModels which would be used by the purchase process
	 * @param pUserPricingModels - the user pricing models
	 */
	public void setUserPricingModels(PricingModelHolder pUserPricingModels)
	{
		// Held by reference and returned unchanged by the getter.
		mUserPricingModels = pUserPricingModels;
	}

	/**
	 * Gets the user pricing models
	 * @return the user pricing models
	 */
	public PricingModelHolder getUserPricingModels()
	{
		return mUserPricingModels;
	}

	// PurchaseProcessHelper
	//-----------------------------------
	/** The PurchaseProcessHelper to be used with this process. */
	PurchaseProcessHelper mPurchaseProcessHelper;

	/**
	 * Set the PurchaseProcessHelper to use for the process.  Defaults to null.
	 * @param pPurchaseProcessHelper - The PurchaseProcessHelper to use
	 */
	public void setPurchaseProcessHelper(PurchaseProcessHelper pPurchaseProcessHelper)
	{
		// Nothing in this class creates a helper, so getPurchaseProcessHelper returns null until
		// this is called.
		mPurchaseProcessHelper = pPurchaseProcessHelper;
	}

	/**
	 * Get the PurchaseProcessHelper for the process
	 * @return The PurchaseProcessHelper to use for the process.
	 */
	public PurchaseProcessHelper getPurchaseProcessHelper()
	{
		return mPurchaseProcessHelper;
	}
}
