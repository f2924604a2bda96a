package requests;

import results.Result;

import flows.Flow;

/**
 * Results come from a no-argument request, a string argument or an int argument.
 */
public interface RequestFactory {

    Result newRequest();

    Result newRequestFor(String str);

    Result newRequestAt(int i);

    Flow getClient();
}
