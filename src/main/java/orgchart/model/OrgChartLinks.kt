/*
 * Gson model for the links object of a response; it declares no properties.
 */
package orgchart.model

class OrgChartLinks
