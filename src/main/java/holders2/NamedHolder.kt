/*
 * Declares NamedHolder as an interface adding no members to Named.
 */
package holders2

import app.tordatra.config.Named

interface NamedHolder : Named
