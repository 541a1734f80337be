// Stand-in for the server platform's repository-to-XML service.
package atg.repository.xml;

import atg.nucleus.GenericService;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryPropertyDescriptor;

import java.util.Collection;

/**
 * Renders a repository item as XML: an element of its descriptor, with an element per property.
 * Items among the values are rendered inside; every other value goes through getAdjustedValue.
 */
public class GetService extends GenericService {
  /** Renders the item as XML. */
  public String getItemAsXML(RepositoryItem pItem) throws RepositoryException {
    StringBuilder xml = new StringBuilder();
    append(xml, pItem);
    return xml.toString();
  }

  /** Returns the text that stands for a property value; subclasses adjust it. */
  public String getAdjustedValue(RepositoryPropertyDescriptor pPropertyDesc, String pValue) {
    return pValue;
  }

  private void append(StringBuilder pXml, RepositoryItem pItem) throws RepositoryException {
    RepositoryItemDescriptor descriptor = pItem.getItemDescriptor();
    String name = descriptor.getItemDescriptorName();
    pXml.append('<').append(name).append(" id=\"").append(escape(pItem.getRepositoryId())).append("\">");
    for (String property : descriptor.getPropertyNames()) {
      Object value = pItem.getPropertyValue(property);
      if (value == null)
        continue;
      pXml.append('<').append(property).append('>');
      Collection values = (value instanceof Collection) ? (Collection) value : null;
      if (value instanceof RepositoryItem)
        append(pXml, (RepositoryItem) value);
      else if (values != null && !values.isEmpty() && values.iterator().next() instanceof RepositoryItem)
        for (Object item : values)
          append(pXml, (RepositoryItem) item);
      else
        pXml.append(escape(getAdjustedValue(descriptor.getPropertyDescriptor(property), value.toString())));
      pXml.append("</").append(property).append('>');
    }
    pXml.append("</").append(name).append('>');
  }

  private static String escape(String pText) {
    return pText == null ? "" : pText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
