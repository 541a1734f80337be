// Stand-in for the server platform's page response.
package atg.servlet;

/**
 * A page response; the rendering itself is recorded by the request.
 */
public class DynamoHttpServletResponse {
}
