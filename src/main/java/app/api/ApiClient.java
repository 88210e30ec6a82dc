package app.api;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/*Create Client with application converts factory to format JSON data. converts JSON Data to JAVA Object
 */
public class ApiClient {

    /**
     * The secondary instance is never assigned in this class.
     */
    public static Retrofit retrofit = null, retrofitSecondary = null;

    public static Gson converterConfig;

    static {
        Excluder excluder = Excluder.DEFAULT;
        LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instantiators = new HashMap<>();
        List<TypeAdapterFactory> builderFactories = new ArrayList<>();
        List builderHierarchyFactories = new ArrayList<>();

        // Sized for the builder factories, the hierarchy factories and three extra slots; both
        // source lists are empty here, so the capacity is 3.
        List factories = new ArrayList<>(builderFactories.size() + builderHierarchyFactories.size() + 3);

        factories.addAll(builderFactories);
        // Reversing puts later-registered factories ahead of earlier ones.
        Collections.reverse(factories);
        List hierarchyFactories = new ArrayList<>(builderHierarchyFactories);
        Collections.reverse(hierarchyFactories);
        // Hierarchy factories go after the plain ones, so a factory for an exact type is tried
        // first.
        factories.addAll(hierarchyFactories);

        // lenient parsing, HTML escaping on, everything else at its default
        converterConfig = new GsonBuilder().setFieldNamingPolicy(fieldNamingPolicy)
                .setLongSerializationPolicy(longSerializationPolicy).setLenient().create();
    }


    /**
     * @return Retrofit object
     */
    public static Retrofit getRetrofit() {

        /*Defining the Retrofit using Builder*/
        if (retrofit == null) {
            // Built once on first call and reused; the check is not synchronized, so two threads
            // racing here can each build an instance.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", "https://api.example/status/index.php/Service/"))   //This is the only mandatory call on Builder object.
                    .addConverterFactory(GsonConverterFactory.create(converterConfig)) // Convertor library used to convert response into POJO
                    .build();
        }

        return retrofit;
    }
}
