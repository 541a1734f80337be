package atg.ui.commerce.pricing;

import atg.ui.expreditor.ChoiceExpression;
import atg.ui.expreditor.Construct;
import atg.ui.expreditor.Expression;
import atg.ui.expreditor.dom.DOMUtils;
import atg.xcl.Xcl;
import atg.xcl.XclContext;
import atg.xcl.XclTemplate;
import atg.xml.tools.DefaultXMLToolsFactory;
import atg.xml.tools.DocumentFormatter;
import atg.xml.tools.XMLToDOMParser;
import atg.xml.tools.XMLToolsFactory;

import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 * 				 $Id: //product/DCS/version/10.1/Java/atg/ui/commerce/pricing/PricingExpressionGrammar.java#1 $$Change: 683854 $
 */

public class PricingExpressionGrammar
	implements PricingConstants {
	public static String CLASS_VERSION =
		"$Id: //product/DCS/version/10.1/Java/atg/ui/commerce/pricing/PricingExpressionGrammar.java#1 $$Change: 683854 $";

	/**
	 * One factory is shared by all static readers and writers.
	 */
	static XMLToolsFactory sToolsFactory =
		DefaultXMLToolsFactory.getInstance();

	//---------------------------------------
	// Cached expressions
	//---------------------------------------

	private static Construct sItemDiscount;
	private static Construct sOrderDiscount;
	private static Construct sShippingDiscount;
	private static Construct sTaxDiscount;
	private static Construct sClosenessQualifier;
	private static Construct sQualifierCondition;
	private static Construct sItemCondition;

	static {
		// Any failure is only printed. The class still loads, and every construct getter then
		// returns null.
		try {
			// The element names requested below must exist as constructs in this XCL template.
			XclTemplate template =
				Xcl.getTemplate("atg.ui.commerce.pricing.pricing-grammar");
			XclContext exprCtx = template.createContext();

			sItemDiscount =
				(Construct) exprCtx.getElement("item-discount");

			sOrderDiscount =
				(Construct) exprCtx.getElement("order-discount");

			sShippingDiscount =
				(Construct) exprCtx.getElement("shipping-discount");

			sTaxDiscount =
				(Construct) exprCtx.getElement("tax-discount");

			sClosenessQualifier =
				(Construct) exprCtx.getElement("closeness-qualifier");
				
			sQualifierCondition =
				(Construct) exprCtx.getElement("qualifier-cond-expr");
				
			// No constant in PricingConstants holds this name.
			sItemCondition =
				(Construct) exprCtx.getElement("item-cond-expr");
		} 
		catch (Throwable t) {
			t.printStackTrace();
		}
	}

	//---------------------------------------
	/**
	 * Returns the Construct for the item-discount attribute of a 
	 * discount structure [Generated From XCL]
	 */
	public static Construct getItemDiscountConstruct() {
		//---------------------------------------
		return sItemDiscount;
	}


	//---------------------------------------
	/**
	 * Returns the Construct for the order-discount attribute of a 
	 * discount structure [Generated From XCL]
	 */
	public static Construct getOrderDiscountConstruct() {
		//---------------------------------------
		return sOrderDiscount;
	}


	//---------------------------------------
	/**
	 * Returns the Construct for the shipping-discount attribute of 
	 * a discount structure [Generated From XCL]
	 */
	public static Construct getShippingDiscountConstruct() {
		//---------------------------------------
		return sShippingDiscount;
	}


	//---------------------------------------
	/**
	 * Returns the Construct for the tax-discount attribute of a
	 * discount structure [Generated From XCL]
	 */
	public static Construct getTaxDiscountConstruct() {
		//---------------------------------------
		return sTaxDiscount;
	}


	//---------------------------------------
	/**
	 * Returns the Construct for a "closeness-qualifier" described in an 
	 * "item-discount" attribute [Generated From XCL]
	 */
	public static Construct getClosenessQualifierConstruct() {
		//---------------------------------------
		return sClosenessQualifier;
	}

	//---------------------------------------
	/**
	 * Returns the Construct for a qualification condition
	 * [Generated From XCL]
	 */
	public static Construct getQualifierConditionConstruct() {
		//---------------------------------------
		return sQualifierCondition;
	}
	
		//---------------------------------------
	/**
	 * Returns the Construct for an item condition
	 * [Generated From XCL]
	 */
	public static Construct getItemConditionConstruct() {
		//---------------------------------------
		return sItemCondition;
	}


	//---------------------------------------
	/**
	 * Reads in the Expression from InputStream, a string representation of a
	 * XML pricing description that conforms to the PMDL grammar  
	 * [Generated From XCL]
	 */
	public static void readPricingModel(
		InputStream pInputStream,
		Expression pExpression)
		throws Exception {
		//---------------------------------------

		XMLToDOMParser parser =
			sToolsFactory.createXMLToDOMParser();

		Document doc =
			parser.parse(
				pInputStream,
				false,
				null);

		// pExpression is filled in place.
		DescriptionParser.parseDescription(pExpression, doc);

	}
	
	

	public static void readQualifierCondition(
		InputStream pInputStream,
		Expression pExpression)
		throws Exception {
		//---------------------------------------

		XMLToDOMParser parser =
			sToolsFactory.createXMLToDOMParser();

		Document doc =
			parser.parse(
				pInputStream,
				false,
				null);
				
		Element qualifier;
		// The document must have a "qualifier" child element, whose first child element holds the
		// condition. pExpression must be a ChoiceExpression or the cast throws.
		qualifier = DOMUtils.getChildElement(doc, "qualifier");
		
		new DescriptionParser()
		.parseQualifierConditionExpression(
			(ChoiceExpression) pExpression,
			DOMUtils.getFirstChildElement(qualifier));
	}	
	
		
	public static void readItemCondition(
		InputStream pInputStream,
		Expression pExpression)
		throws Exception {
		//---------------------------------------

		XMLToDOMParser parser =
			sToolsFactory.createXMLToDOMParser();

		Document doc =
			parser.parse(
				pInputStream,
				false,
				null);
				
		Element item;
		// Uses ITEM ("item") as the element name; the same ChoiceExpression rule applies.
		item = DOMUtils.getChildElement(doc, ITEM);
		
		new DescriptionParser()
		.parseItemConditionExpression(
			(ChoiceExpression) pExpression,
			DOMUtils.getFirstChildElement(item)
			);
	}



	//---------------------------------------
	/**
	 * Writes pExpression to OutputStream as a string representation of a XML 
	 * pricing description that conforms to the PMDL grammar 
	 * [Generated From XCL]
	 */
	public static void writePricingModel(
		Expression pExpression,
		OutputStream pOutputStream)
		throws Exception {
		//---------------------------------------

		Document doc = sToolsFactory.createDocument();

		DescriptionBuilder.buildDescription(pExpression, doc);

		DocumentFormatter formatter = sToolsFactory.createDocumentFormatter();

		// The XML declaration and DOCTYPE are written by hand before the document.
		OutputStreamWriter osw =
			new OutputStreamWriter(pOutputStream, "UTF-8");

		// The declared encoding must match the UTF-8 writer above. The header goes through the
		// same writer before the formatter output, so it comes first.
		osw.write("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>\n\n");
		// The DOCTYPE root is "pricing-model", and its SYSTEM identifier is
		// PRICING_MODEL_DESCRIPTION_URL.
		osw.write("\n<!DOCTYPE pricing-model\n  SYSTEM\n  \""+PRICING_MODEL_DESCRIPTION_URL+"\">\n\n");

		// Differs from the condition writers only in the last two arguments (true, 2 instead of
		// false, 0) and in the header written above.
		formatter.formatToXML(
			doc,
			new PrintWriter(new BufferedWriter(osw)),
			null,
			true,
			true,
			2);
			
		// Closing the OutputStreamWriter also closes pOutputStream, so the caller cannot write to
		// it afterwards.
		osw.close();

	}
	
	
	
	/**
	 * Unlike writePricingModel, this writes no XML declaration and no DOCTYPE.
	 */
	public static void writeQualifierCondition(
		Expression pExpression,
		OutputStream pOutputStream)
		throws Exception {
		//---------------------------------------

		Document doc =
			sToolsFactory.createDocument();

		DescriptionBuilder.buildQualifierCondition(pExpression, doc);

		DocumentFormatter formatter =
			sToolsFactory.createDocumentFormatter();

		OutputStreamWriter osw =
			new OutputStreamWriter(pOutputStream, "UTF-8");
		
		formatter.formatToXML(
			doc,
			new PrintWriter(new BufferedWriter(osw)),
			null,
			true,
			false,
			0);
			
		// Closes pOutputStream as well.
		osw.close();

	}
	
	
		/**
		 * The same as writeQualifierCondition, but the document is built by buildItemCondition.
		 */
		public static void writeItemCondition(
		Expression pExpression,
		OutputStream pOutputStream)
		throws Exception {
		//---------------------------------------

		Document doc =
			sToolsFactory.createDocument();

		DescriptionBuilder.buildItemCondition(pExpression, doc);

		DocumentFormatter formatter =
			sToolsFactory.createDocumentFormatter();

		OutputStreamWriter osw =
			new OutputStreamWriter(pOutputStream, "UTF-8");

			

		formatter.formatToXML(
			doc,
			new PrintWriter(new BufferedWriter(osw)),
			null,
			true,
			false,
			0);
			
		// Closes pOutputStream as well.
		osw.close();

	}




}
